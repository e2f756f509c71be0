/*
 * Checks a set of runtime permissions and stops at the first one that is not granted.
 */
package com.alnedex.cfdr.utils.permissions;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public class PermissionUtils {

    /**
     * 全部已授予时为 true
     */
    public static boolean hasSelfPermissions(Context context, String... permissions) {
        // If no permissions are passed, the loop never runs and the result is true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
