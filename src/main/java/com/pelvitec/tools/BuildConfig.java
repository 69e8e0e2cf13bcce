package com.pelvitec.tools;

/** This build's constants, as Android's build would generate them. */
public final class BuildConfig {
    public static final String APPLICATION_ID = "com.pelvitec.tools";

    private BuildConfig() {
    }
}
