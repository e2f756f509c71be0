package com.obvadex.mediation.core.build;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.example.ad_dex";
  public static final String BUILD_TYPE = "release";
  @Deprecated
  public static final String LEGACY_APPLICATION_ID = "com.example.ad_dex";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 5820;
  public static final String VERSION_NAME = "5.82";
}
