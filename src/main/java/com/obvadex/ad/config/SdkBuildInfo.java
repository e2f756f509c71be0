/*
 * Compile-time constants that describe this SDK build. CONFIG_VERSION is read by StorageUtils as
 * the baseline version that a cached config must exceed before it is used.
 */
package com.obvadex.ad.config;

public final class SdkBuildInfo {
  public static final boolean DEBUG = false;
  public static final String PACKAGE_NAME = "com.obvadex.ad.sdk";
  public static final String BUILD_TYPE = "release";
  @Deprecated
  public static final String LEGACY_PACKAGE_NAME = "com.obvadex.ad.sdk";
  public static final String FLAVOR = "";
  public static final int BUILD_CODE = 826;
  public static final String VERSION_NAME = "8.0.0";
  public static final int CONFIG_VERSION = 36;
}
