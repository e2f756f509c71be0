/*
 * Drives PermissionsApplyActivity through a single camera permission request under Robolectric.
 * setUp passes the list in the "permissions" extra, lets the activity start and captures the
 * request it issued from its shadow. Each test then feeds a result back through
 * onRequestPermissionsResult and checks how the page ends: finished with result 546 when granted,
 * or finished as cancelled with the entry's last text shown as a toast when denied.
 */
package com.alnedex.cfdr.utils.permissions;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class PermissionsApplyActivityTest {

    private PermissionsApplyActivity page;
    private ShadowActivity.PermissionsRequest request;

    @Before
    public void setUp() {
        ArrayList<PermissionsInfoEntiy> permissions = new ArrayList<>();
        // Each entry carries the permission and two texts; the denied test expects the third
        // constructor argument as its toast.
        permissions.add(new PermissionsInfoEntiy(Manifest.permission.CAMERA, "拍照要用相机", "没有相机权限"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PermissionsApplyActivity.class)
                .putExtra("permissions", permissions);
        page = Robolectric.buildActivity(PermissionsApplyActivity.class, intent).setup().get();
        // setup() has already taken the activity through its start, so by now it has asked for the
        // permission and the shadow holds that request.
        request = shadowOf(page).getLastRequestedPermission();
    }

    @Test
    public void answers546WhenGranted() {
        assertEquals(273, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, request.requestedPermissions);

        // The grant is also recorded on the application shadow, so any check of the permission's
        // current state made during the callback sees it as granted and agrees with the result
        // array.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        page.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});

        assertTrue(page.isFinishing());
        assertEquals(546, shadowOf(page).getResultCode());
    }

    @Test
    public void deniedClosesWithTheDeniedHint() {
        page.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});

        assertTrue(page.isFinishing());
        // The page still finishes on denial, but its result must remain RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(page).getResultCode());
        assertEquals("没有相机权限", ShadowToast.getTextOfLatestToast());
    }
}
