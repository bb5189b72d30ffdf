package com.bratalin.shangyou;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
    /**
     * Custom permission string for JPush messages, scoped to this application id.
     */
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.bratalin.shangyou.permission.JPUSH_MESSAGE";
    }
}
