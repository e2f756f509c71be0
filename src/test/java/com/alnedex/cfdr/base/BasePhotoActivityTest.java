package com.alnedex.cfdr.base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.alnedex.cfdr.utils.permissions.PermissionsApplyActivity;
import com.alnedex.cfdr.widget.selectimagehelper.SelectImageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class BasePhotoActivityTest {

    /** 应用里没有具体的子类：只记下相册的结果 */
    public static class PhotoActivity extends BasePhotoActivity {
        ArrayList<String> selected;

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
        }
    }

    private PhotoActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(PhotoActivity.class).setup().get();
    }

    @Test
    public void galleryResultReachesSelectImageComplete() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.toSelectImage();

        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SelectImageActivity.class.getName(), picker.intent.getComponent().getClassName());
        assertEquals(3, picker.intent.getIntExtra("max_count", 0));
        ArrayList<String> paths = new ArrayList<>(Arrays.asList("/sdcard/a.jpg", "/sdcard/b.jpg"));
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("DATA_KEY", paths));

        assertEquals(paths, activity.selected);
    }

    @Test
    public void galleryOpensAfterThePermissionPageAnswers546() {
        activity.toSelectImage();
        ShadowActivity.IntentForResult page = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PermissionsApplyActivity.class.getName(), page.intent.getComponent().getClassName());
        assertEquals(273, page.requestCode);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(activity).receiveResult(page.intent, 546, null);

        assertEquals(SelectImageActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
