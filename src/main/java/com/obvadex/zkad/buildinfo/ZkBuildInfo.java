/*
 * Compile-time constants that identify the zkad module build: its package name, build type,
 * flavor, build code and version name.
 */
package com.obvadex.zkad.buildinfo;

public final class ZkBuildInfo {
  public static final boolean DEBUG = false;
  public static final String PACKAGE_NAME = "com.obvadex.zkad";
  public static final String BUILD_TYPE = "release";
  @Deprecated
  public static final String LEGACY_PACKAGE_NAME = "com.obvadex.zkad";
  public static final String FLAVOR = "";
  public static final int BUILD_CODE = 5810;
  public static final String VERSION_NAME = "5.81";
}
