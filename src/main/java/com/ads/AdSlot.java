package com.ads;

/** The app's ad placements (ad unit ids). */
public final class AdSlot {
    public static final String SPLASH = "887000001";
    public static final String splash = SPLASH;

    private AdSlot() {
    }
}
