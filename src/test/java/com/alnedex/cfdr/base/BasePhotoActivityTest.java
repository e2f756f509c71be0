/*
 * Robolectric tests of BasePhotoActivity through a small subclass that records what the gallery
 * and camera callbacks receive. They check three paths. The first is the gallery with the storage
 * permission already held. The second is the detour through PermissionsApplyActivity when it is
 * not held, followed by the picker that opens after that page replies. The third is the camera,
 * whose output is a FileProvider content URI that ends as a file path in takePhotoComplete.
 */
package com.alnedex.cfdr.base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.alnedex.cfdr.R;
import com.alnedex.cfdr.utils.permissions.PermissionsApplyActivity;
import com.alnedex.cfdr.widget.selectimagehelper.SelectImageActivity;
import com.alnedex.lib_utils.ImageUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class BasePhotoActivityTest {

    /** 应用里没有具体的子类：只记下相册和拍照的结果 */
    public static class PhotoActivity extends BasePhotoActivity {
        /**
         * Set by selectImageComplete; stays null if that callback never runs.
         */
        ArrayList<String> selected;
        String photo;

        @Override
        public void clipComplete(String imagePath) {
        }

        @Override
        public void selectImageComplete(ArrayList<String> imagePaths) {
            selected = imagePaths;
        }

        @Override
        public void delectDatas(ArrayList<String> datas) {
        }

        @Override
        public void takePhotoComplete(String imagePath) {
            photo = imagePath;
        }
    }

    private PhotoActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(PhotoActivity.class).setup().get();
    }

    @Test
    public void galleryResultReachesSelectImageComplete() {
        // With storage granted first, toSelectImage goes straight to the picker instead of the
        // permission page.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.toSelectImage();

        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SelectImageActivity.class.getName(), picker.intent.getComponent().getClassName());
        assertEquals(3, picker.intent.getIntExtra("max_count", 0));
        ArrayList<String> paths = new ArrayList<>(Arrays.asList("/sdcard/a.jpg", "/sdcard/b.jpg"));
        // The chosen paths travel under DATA_KEY, the extra the base activity reads them from.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("DATA_KEY", paths));

        assertEquals(paths, activity.selected);
    }

    @Test
    public void galleryOpensAfterThePermissionPageAnswers546() {
        // Nothing is granted here, so the permission page is opened for result with request code
        // 273.
        activity.toSelectImage();
        ShadowActivity.IntentForResult page = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PermissionsApplyActivity.class.getName(), page.intent.getComponent().getClassName());
        assertEquals(273, page.requestCode);

        // The permission is granted before the page's 546 reply arrives, so the base activity
        // finds it held and starts the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(activity).receiveResult(page.intent, 546, null);

        assertEquals(SelectImageActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void takenPhotoGoesThroughTheFileProviderToTakePhotoComplete() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.showSelectedImageDialog();
        // Item 0 of the chooser is the camera entry, as the capture intent checked below shows.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);

        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // A content URI under the app's file-provider authority, not a file URI.
        assertEquals("content", output.getScheme());
        assertEquals(activity.getString(R.string.takephoto_file_provider), output.getAuthority());

        // 相机把照片写进这个 URI 对应的文件
        File photo = new File(ImageUtils.getSaveImagePath(), output.getLastPathSegment());
        // The bytes are arbitrary; only the path is compared.
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{1, 2, 3});
        }
        // Null data, as the camera hands the image back through the output file rather than
        // through the intent.
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);

        assertEquals(photo.getAbsolutePath(), activity.photo);
    }
}
