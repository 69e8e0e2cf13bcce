package com.ads;

/**
 * Whether real-time protection is on: the app's background care (the scheduled junk scan and its
 * notice), CleanPrefs' switch, on by default. The clean tab shows its row while it is.
 */
public final class ProtectionUtils {
    private ProtectionUtils() {
    }

    public static boolean isProtectionEnabled() {
        return CleanPrefs.isCleanNotificationEnabled();
    }
}
