package com.jf.integration;

/**
 * Automatic generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.jf.integrationSimpleAPP";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "exampleflavor";
  public static final int VERSION_CODE = 15;
  public static final String VERSION_NAME = "1.0.0";
  public static final String BUILD_TIME = "2025-05-09 14:20";
  public static final String CID = "ES0012";
}
