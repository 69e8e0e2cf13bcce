/*
 * Static shortcuts over SharedPreferences. The get and put overloads use ConfigStore's
 * preferences. getFrom opens a named private file through the app context.
 */
package com.ads;

import android.content.Context;
import android.content.SharedPreferences;

/** Typed reads and writes of the app's settings (ConfigStore's file), or of another named file. */
public final class SpStore {
    private SpStore() {
    }

    private static SharedPreferences prefs() {
        return ConfigStore.INSTANCE.getPreferences();
    }

    /**
     * The overload is chosen by the type of the default, so a long key must be read with a long
     * default such as 0L. Reading a key stored as another type throws ClassCastException.
     */
    public static boolean get(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public static int get(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public static long get(String key, long defValue) {
        return prefs().getLong(key, defValue);
    }

    public static String get(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public static void put(String key, boolean value) {
        // apply updates the in-memory values at once and writes to disk in the background.
        prefs().edit().putBoolean(key, value).apply();
    }

    public static void put(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static void put(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public static void put(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    /**
     * Same as put with a long value.
     */
    public static void save(String key, long value) {
        put(key, value);
    }

    public static boolean getFrom(String file, String key, boolean defValue) {
        return AppContext.getContext().getSharedPreferences(file, Context.MODE_PRIVATE).getBoolean(key, defValue);
    }

    public static long getFrom(String file, String key, long defValue) {
        return AppContext.getContext().getSharedPreferences(file, Context.MODE_PRIVATE).getLong(key, defValue);
    }
}
