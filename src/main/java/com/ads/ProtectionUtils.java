package com.ads;

/**
 * Whether real-time protection shows as a row of the clean tab; declared bare for the tab, the
 * protection issue fills it.
 */
public final class ProtectionUtils {
    private ProtectionUtils() {
    }

    public static boolean isProtectionEnabled() {
        return false;
    }
}
