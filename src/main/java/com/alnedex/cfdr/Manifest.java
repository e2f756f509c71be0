package com.alnedex.cfdr;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
    /**
     * This string must match the permission name declared in the app manifest.
     */
    public static final class permission {
        public static final String KW_SDK_BROADCAST="com.alnedex.cfdr.permission.KW_SDK_BROADCAST";
    }
}
