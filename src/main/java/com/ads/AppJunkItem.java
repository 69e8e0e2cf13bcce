/*
 * A clean-list node carrying one app's info; lastRamCleanTime is a single static value shared
 * across the process.
 */
package com.ads;

/** A running app and the memory it holds. */
public class AppJunkItem extends CleanNode {
    /** When the clean service last freed memory. */
    public static long lastRamCleanTime;

    /**
     * Created eagerly, so getAppInfo returns an object unless the field is reassigned.
     */
    public AppInfo appInfo = new AppInfo();

    public AppInfo getAppInfo() {
        return appInfo;
    }

    /** type 0 is a system app (only selected or not), 1 a running app that is stopped. */
    public static class AppInfo {
        public int type;
        /** The package name, which gives the app's icon. */
        public String iconPath;
    }
}
