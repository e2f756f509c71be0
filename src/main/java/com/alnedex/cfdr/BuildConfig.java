package com.alnedex.cfdr;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.alnedex.cfdr";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "meizhu";
    public static final int VERSION_CODE = 1000;
    public static final String VERSION_NAME = "1.0.0";
    public static final String ENVIRONMENT = "release";
}
