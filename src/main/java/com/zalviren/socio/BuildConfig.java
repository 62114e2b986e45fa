package com.zalviren.socio;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "events.socio.napsa_conference_2018";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "app_32";
  public static final int VERSION_CODE = 274;
  public static final String VERSION_NAME = "3.1.15";
}
