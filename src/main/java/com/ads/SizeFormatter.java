/*
 * Formats byte counts with 1024-based units; split does the work, and the other methods wrap it.
 */
package com.ads;

import java.util.Locale;

/** A size in bytes as text: split into number and unit, or joined ("1.5MB"), under both names. */
public final class SizeFormatter {
    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    private SizeFormatter() {
    }

    public static String[] split(long bytes) {
        double value = bytes;
        int unit = 0;
        // Example: 1536 divides once to 1.5, giving {"1.5", "KB"}. Below 1024 the exact integer is
        // kept, as in "1023B". The unit stops at TB, so larger values show more digits.
        while (Math.abs(value) >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        String number = unit == 0 ? String.valueOf(bytes) : String.format(Locale.US, "%.1f", value);
        return new String[] {number, UNITS[unit]};
    }

    public static String[] splitSize(long bytes) {
        return split(bytes);
    }

    public static String format(long bytes) {
        String[] parts = split(bytes);
        return parts[0] + parts[1];
    }

    public static String formatSize(long bytes) {
        return format(bytes);
    }
}
