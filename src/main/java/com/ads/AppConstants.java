/*
 * Holds compile-time constants: a debug flag, a build type and two library names.
 */
package com.ads;

public final class AppConstants {
    public static final boolean DEBUG = false;
    public static final String BUILD_TYPE = "release";
    public static final String MMKV_PACKAGE = "com.tencent.mmkv";
    public static final String STATIC_CPP_LIB = "StaticCpp";
}
