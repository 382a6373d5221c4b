package com.garlera.android.kartingtools.activity;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.garlera.android.kartingtools.activity";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 85;
  public static final String VERSION_NAME = "2.66";
  // Fields from build type: release
  public static final boolean DEV_MODE = false;
}
