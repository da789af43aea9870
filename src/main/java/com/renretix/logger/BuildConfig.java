package com.renretix.logger;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");

  public static final String DH_IMAGES = "https://images.example/image/app/";

  public static final String LIBRARY_PACKAGE_NAME = "com.renretix.logger";

  public static final String BUILD_TYPE = "release";
}
