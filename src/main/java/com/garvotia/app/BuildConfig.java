package com.garvotia.app;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.garvotia.app";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 35;
  public static final String VERSION_NAME = "2.0.5";
  // Fields from build type: release. The system property "api.base.url" points both at another
  // host, e.g. the stand-in backend on this machine (stubs/server).
  public static final String BASE_URL = System.getProperty("api.base.url", "https://api.trekguide.example");
  public static final String BASE_DOWNLOAD_URL = BASE_URL + "/files/download/";
}
