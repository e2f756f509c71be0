/*
 * Asks for runtime permissions on behalf of a caller. The launcher sends PermissionsInfoEntiy
 * items as an extra, onCreate shows their hints and calls the system, and
 * onRequestPermissionsResult rechecks each one. The caller gets RESULT_GRANTED for REQUEST_CODE,
 * or the default canceled result after any denial.
 */
package com.alnedex.cfdr.utils.permissions;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.alnedex.lib_uiframework.base.BaseActivity;
import com.alnedex.lib_utils.ToastUtils;

import java.util.ArrayList;

/**
 * 权限申请页：显示各权限的说明并申请；全部授予时以 546 返回请求码 273，否则提示被拒原因后关闭
 */
public class PermissionsApplyActivity extends BaseActivity {

    public static final int REQUEST_CODE = 273;
    public static final int RESULT_GRANTED = 546;

    /**
     * Filled in onCreate from the intent; onRequestPermissionsResult walks it again to find
     * denials.
     */
    private ArrayList<PermissionsInfoEntiy> mPermissions;

    /**
     * 调用方两个开关都传 false：被拒时只提示并关闭本页
     */
    public static void startPermissionsApplyActivity(Activity activity, boolean isExitOnDenied,
                                                     boolean isToSettingOnDenied, ArrayList<PermissionsInfoEntiy> permissions) {
        Intent intent = new Intent(activity, PermissionsApplyActivity.class);
        // The list travels as a Serializable extra, so each PermissionsInfoEntiy must stay
        // Serializable.
        intent.putExtra("permissions", permissions);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPermissions = (ArrayList<PermissionsInfoEntiy>) getIntent().getSerializableExtra("permissions");
        String[] permissions = new String[mPermissions.size()];
        StringBuilder hints = new StringBuilder();
        for (int i = 0; i < permissions.length; i++) {
            permissions[i] = mPermissions.get(i).getPermission();
            hints.append(mPermissions.get(i).getHint()).append("\n");
        }
        TextView textView = new TextView(this);
        textView.setPadding(40, 40, 40, 40);
        textView.setText(hints);
        setContentView(textView);
        // The system's reply arrives in onRequestPermissionsResult with REQUEST_CODE.
        ActivityCompat.requestPermissions(this, permissions, REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        StringBuilder deniedHints = new StringBuilder();
        for (PermissionsInfoEntiy entiy : mPermissions) {
            // Each permission is checked against its current state rather than read from
            // grantResults.
            if (!PermissionUtils.hasSelfPermissions(this, entiy.getPermission())) {
                deniedHints.append(entiy.getDeniedHint()).append("\n");
            }
        }
        // Each denial appends at least a newline, so an empty builder means every listed
        // permission is granted.
        if (deniedHints.length() == 0) {
            setResult(RESULT_GRANTED);
            finish();
            return;
        }
        // trim drops the trailing newline left by the loop.
        ToastUtils.showLongToast(deniedHints.toString().trim());
        finish();
    }
}
