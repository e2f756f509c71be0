/*
 * Carries one permission request into PermissionsApplyActivity. It must stay Serializable because
 * the list travels as an Intent extra, and its fields are set only by the constructor.
 */
package com.alnedex.cfdr.utils.permissions;

import java.io.Serializable;

/**
 * 要申请的权限，申请时的说明和被拒后的提示
 */
public class PermissionsInfoEntiy implements Serializable {
    private String permission;
    private String hint;
    private String deniedHint;

    public PermissionsInfoEntiy(String permission, String hint, String deniedHint) {
        this.permission = permission;
        this.hint = hint;
        this.deniedHint = deniedHint;
    }

    public String getPermission() {
        return permission;
    }

    public String getHint() {
        return hint;
    }

    public String getDeniedHint() {
        return deniedHint;
    }
}
