/*
 * Reports that the protection row is shown. The answer is constant, so no switch state is read
 * here.
 */
package com.ads;

/**
 * Whether the clean tab offers real-time protection's row, where it is turned on or off. The
 * switch itself is CleanPrefs' background care switch (the scheduled junk scan and its notice);
 * the row stays offered whichever way it is set, so that protection can always be turned on again.
 */
public final class ProtectionUtils {
    private ProtectionUtils() {
    }

    public static boolean isProtectionEnabled() {
        return true;
    }
}
