package com.bratalin.shangyou;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean(null);
    public static final String APPLICATION_ID = "com.bratalin.shangyou";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "android";
    public static final int VERSION_CODE = 10101;
    public static final String VERSION_NAME = "1.1.1";
}
