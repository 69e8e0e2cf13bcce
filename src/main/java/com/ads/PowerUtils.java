package com.ads;

/**
 * Whether apps drain the battery, for the clean tab's power-saving row; declared bare for the tab,
 * the power-saving issue fills it.
 */
public final class PowerUtils {
    private PowerUtils() {
    }

    public static boolean needsPowerSaving() {
        return false;
    }
}
