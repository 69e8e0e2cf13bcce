/*
 * Constant ad unit ids that callers pass as the slot argument to AdLoader and AdHolder.
 */
package com.ads;

/** The app's ad placements (ad unit ids). */
public final class AdSlot {
    public static final String SPLASH = "887000001";
    /**
     * A second name for SPLASH, holding the same value.
     */
    public static final String splash = SPLASH;
    /** Native ads: the large picture, the left-right pictures, the weather page's left icon. */
    public static final String SLOT_PRIMARY = "887000002";
    public static final String SLOT_SECONDARY = "887000003";
    public static final String SLOT_LEFT_ICON = "887000004";
    /** Banners. */
    public static final String SLOT_BANNER = "887000005";
    /** Interstitial-like ads: on connecting to an open Wi-Fi, after a speed test. */
    public static final String NO_PASS_CONNECT = "887000006";
    public static final String NETWORK_TEST = "887000007";
    /** Native ads above and below the clean tab's summary. */
    public static final String TOP_SLOT = "887000008";
    public static final String BOTTOM_SLOT = "887000009";

    /**
     * Private, so the class serves only as a holder of constants.
     */
    private AdSlot() {
    }
}
