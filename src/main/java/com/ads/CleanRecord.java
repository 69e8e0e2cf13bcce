/*
 * Keeps the clean history in the private clean_record preferences: a running total of cleaned
 * size, the next scan time and flags by key. Every writer uses apply, so the next read sees the
 * value at once while the disk write follows later.
 */
package com.ads;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The clean history: the total cleaned so far and flags. A flag saved as a String ("true") reads
 * as the boolean it says.
 */
public final class CleanRecord {
    private static final String KEY_TOTAL_CLEANED = "total_cleaned";
    private static final String KEY_NEXT_SCAN_TIME = "next_scan_time";

    private CleanRecord() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("clean_record", Context.MODE_PRIVATE);
    }

    public static long getTotalCleaned(Context context, long defValue) {
        return prefs(context).getLong(KEY_TOTAL_CLEANED, defValue);
    }

    /** Adds a clean's selected size to the total. */
    public static void saveCleanSelectedSize(Context context, long size) {
        // Reads, adds and writes: a total of 300 and a size of 200 leave 500, and with nothing
        // saved the total starts from 0.
        prefs(context).edit().putLong(KEY_TOTAL_CLEANED, getTotalCleaned(context, 0L) + size).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        // Reads through getAll, so a key stored as either a String or a Boolean works;
        // parseBoolean takes "true" in any letter case and reads any other text as false.
        Object value = prefs(context).getAll().get(key);
        return value == null ? defValue : Boolean.parseBoolean(value.toString());
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    /** When the next background scan is due: the time its alarm carries. */
    public static long getLastTriggerMillis(Context context) {
        return prefs(context).getLong(KEY_NEXT_SCAN_TIME, 0L);
    }

    public static void saveNextScanTime(Context context, long time) {
        prefs(context).edit().putLong(KEY_NEXT_SCAN_TIME, time).apply();
    }

    public static void saveString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }
}
