package com.obvadex.union.impl;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.obvadex.union.impl";
  public static final String BUILD_TYPE = "debug";
}
