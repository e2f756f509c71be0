/*
 * Checks that PhotoViewFragment loads an image from the test server's image URL and displays it.
 * The fragment is hosted in a plain AppCompatActivity and added with commitNow, so its view exists
 * immediately. The test then alternates idling the main looper and polling until the loading view
 * is hidden, and finally checks the bitmap's size.
 */
package com.alnedex.cfdr.app.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.alnedex.cfdr.AppTestSupport;
import com.alnedex.cfdr.R;
import com.alnedex.cfdr.config.UrlData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PhotoViewFragmentTest {

    @Test
    public void loadsTheImageFromTheServerImageUrl() throws Exception {
        AppTestSupport.startServer();
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PhotoViewFragment fragment = PhotoViewFragment.newInstance(UrlData.SERVER_IMAGE_URL + "images/photo.png");
        // commitNow adds the fragment synchronously, so getView() just below is already non-null.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        View loading = fragment.getView().findViewById(R.id.loading);
        // Picasso 的分发线程按 200ms 一批交结果，要让时钟往前走
        AppTestSupport.waitUntil(() -> {
            // Each poll moves the clock 250 ms, more than one 200 ms batch, so every check gives
            // at least one delivery a chance to run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            return loading.getVisibility() == View.GONE;
        });

        ImageView image = fragment.getView().findViewById(R.id.image);
        // 服务器上的图是 64x48
        assertEquals(64, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
        assertEquals(48, ((BitmapDrawable) image.getDrawable()).getBitmap().getHeight());
    }
}
