/*
 * Runs SelectImageActivity against MediaProvider. The provider is registered under the media
 * authority and filled in setUp with three JPEG rows whose date_added values are 1 to 3. The
 * picker tests wait until the grid shows those three rows, then check the selection cap, an
 * unreadable folder, and leaving during a scan. The preview test passes its own image list by
 * Intent and checks deletion. The static gate on the provider lets a test hold a query open on the
 * scanning thread until the test counts the gate down.
 */
package com.alnedex.cfdr.widget.selectimagehelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore.Images.Media;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnedex.cfdr.AppTestSupport;
import com.alnedex.cfdr.R;
import com.alnedex.cfdr.widget.selectimagehelper.entity.ImageFloder;
import com.alnedex.cfdr.widget.selectimagehelper.fragment.SelectImageFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
public class SelectImageActivityTest {

    /** MediaStore 的替身：按 selectionArgs 里的 MIME 过滤，date_added 新的在前 */
    public static class MediaProvider extends ContentProvider {
        /** 设了就让扫描停在查询里，等测试放行 */
        static CountDownLatch gate;
        /**
         * Rows are kept in insert order. query sorts this list in place, so it stays newest first
         * after the first query.
         */
        private final List<ContentValues> rows = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            rows.add(values);
            // Ids follow the row count starting at 1; query ignores them.
            return ContentUris.withAppendedId(uri, rows.size());
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // With a null gate the query returns at once. A set gate blocks the querying thread
            // until countDown.
            if (gate != null) {
                try {
                    gate.await();
                } catch (InterruptedException e) {
                    // Rethrows an interrupt unchecked, because query cannot declare checked
                    // exceptions.
                    throw new IllegalStateException(e);
                }
            }
            MatrixCursor cursor = new MatrixCursor(new String[]{Media.DATA, Media.MIME_TYPE, Media.DATE_ADDED});
            // Sorts descending by date_added, so with dates 1 to 3 the cursor lists img3, img2,
            // img1.
            rows.sort((a, b) -> Long.compare(b.getAsLong(Media.DATE_ADDED), a.getAsLong(Media.DATE_ADDED)));
            for (ContentValues row : rows) {
                // args holds the requested MIME types, and a row passes only if its type is among
                // them. Null args let every row through, and selection is ignored.
                if (args == null || Arrays.asList(args).contains(row.getAsString(Media.MIME_TYPE))) {
                    cursor.addRow(new Object[]{row.get(Media.DATA), row.get(Media.MIME_TYPE), row.get(Media.DATE_ADDED)});
                }
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void setUp() {
        // Reports external storage as mounted before any activity starts scanning.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Registers the provider for the media authority, which Media.EXTERNAL_CONTENT_URI
        // resolves to.
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        for (int i = 1; i <= 3; i++) {
            ContentValues values = new ContentValues();
            values.put(Media.DATA, "/sdcard/DCIM/img" + i + ".jpg");
            values.put(Media.MIME_TYPE, "image/jpeg");
            // date_added equals i, so img3 is the newest row and sorts first.
            values.put(Media.DATE_ADDED, i);
            RuntimeEnvironment.getApplication().getContentResolver().insert(Media.EXTERNAL_CONTENT_URI, values);
        }
    }

    @Test
    public void pickerListsMediaStoreImagesAndReturnsUpToMaxCount() throws Exception {
        // max_count 2 caps how many images can be ticked.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectImageActivity.class)
                .putExtra("max_count", 2);
        SelectImageActivity activity = Robolectric.buildActivity(SelectImageActivity.class, intent).setup().get();
        RecyclerView grid = activity.findViewById(R.id.ry_view);
        // Waits for the background scan to fill the grid with all three rows.
        AppTestSupport.waitUntil(() -> grid.getAdapter() != null && grid.getChildCount() == 3);

        // 第三张超过 max_count，勾不上
        for (int i = 0; i < 3; i++) {
            // Ticks positions 0 to 2, which are img3, img2 and img1. The third tick exceeds the
            // cap and does not take.
            grid.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.cb_select).performClick();
        }
        activity.findViewById(R.id.bt_comfirm).performClick();

        assertTrue(activity.isFinishing());
        // The result keeps the ticked order: img3, then img2.
        assertEquals(Arrays.asList("/sdcard/DCIM/img3.jpg", "/sdcard/DCIM/img2.jpg"),
                shadowOf(activity).getResultIntent().getStringArrayListExtra("DATA_KEY"));
    }

    /** 选了一个读不了的文件夹：显示它的名字和空的列表，列表和数据对得上 */
    @Test
    public void unreadableFolderShowsEmpty() throws Exception {
        SelectImageActivity activity = Robolectric.buildActivity(SelectImageActivity.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.ry_view);
        AppTestSupport.waitUntil(() -> grid.getAdapter() != null && grid.getChildCount() == 3);
        // A folder whose path no row in the provider uses.
        ImageFloder gone = new ImageFloder();
        gone.setDir("/sdcard/gone");

        ((SelectImageFragment) activity.getSupportFragmentManager().getFragments().get(0)).selected(gone);
        // Half a second of main-looper time lets the folder switch post its UI updates.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        // The title shows the last segment of the folder path.
        assertEquals("gone", ((TextView) activity.findViewById(R.id.tv_catalogue)).getText().toString());
        assertEquals(0, grid.getChildCount());
    }

    /** 扫描还没完就离开了：扫描完也不再去建已经没了的页面 */
    @Test
    public void leavingBeforeTheScanEndsIsQuiet() throws Exception {
        // Holds the next query open, so the activity is destroyed while its scan is still running.
        MediaProvider.gate = new CountDownLatch(1);
        try {
            Robolectric.buildActivity(SelectImageActivity.class).setup().pause().stop().destroy();
        } finally {
            // Released in finally so that a failing lifecycle step cannot leave the scanning
            // thread blocked. It is cleared afterwards so later queries run freely.
            MediaProvider.gate.countDown();
            MediaProvider.gate = null;
        }
        // About half a second of real sleeps, with main-looper idles in between, lets the released
        // scan finish and post its result. The test passes as long as nothing throws.
        for (int i = 0; i < 25; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void previewInDeleteModeRemovesOneImage() {
        ArrayList<String> images = new ArrayList<>(Arrays.asList("/sdcard/a.jpg", "/sdcard/b.jpg", "/sdcard/c.jpg"));
        // Opens preview mode on three local paths, starting at position 0.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectImageActivity.class)
                .putExtra("is_preview_image", true).putExtra("DATA_KEY", images)
                .putExtra("if_local_image", true).putExtra("curr_position", 0);
        SelectImageActivity activity = Robolectric.buildActivity(SelectImageActivity.class, intent).setup().get();
        RecyclerView pager = activity.findViewById(R.id.recyclerview);
        // A one-element array, so the anonymous observer can add to it.
        int[] removed = {0};
        pager.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                removed[0] += itemCount;
            }
        });

        // Deletes the image at the current position, a.jpg.
        activity.findViewById(R.id.iv_delect).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Expects exactly one removal notification and two items left; the result list no longer
        // contains a.jpg.
        assertEquals(1, removed[0]);
        assertEquals(2, pager.getAdapter().getItemCount());
        assertEquals(Arrays.asList("/sdcard/b.jpg", "/sdcard/c.jpg"),
                shadowOf(activity).getResultIntent().getStringArrayListExtra("DATA_KEY"));
    }
}
