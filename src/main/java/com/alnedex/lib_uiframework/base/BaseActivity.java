/*
 * Base activity for the app; isRequestPermissions tells subclasses whether runtime permission
 * requests apply.
 */
package com.alnedex.lib_uiframework.base;

import android.os.Build;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {

    /**
     * 6.0 起权限要在运行时申请。
     */
    protected boolean isRequestPermissions() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }
}
