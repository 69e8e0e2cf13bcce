/*
 * Holds state shared by the clean screens in one process-wide instance, and both getInstance forms
 * return that same object without using the context. The scan result lives in the static
 * ResultCache. The pending clean's groups live in one volatile payload field, written by
 * setPendingPayload or setPayload and read by getCleanPayload or getCleanResultCache. needRefresh
 * tells the scan screen to scan again. Volatile fields make each write visible to other threads,
 * but no call holds a lock across a read and a write.
 */
package com.ads;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.pelvitec.lib.appclean.dumpclean.main.SilverActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The clean module's shared state: the last scan's result and when it was made, the groups handed
 * to the clean service (one payload, under the three names its callers use) and whether the scan
 * screen must scan again.
 */
public class CleanSettings {
    private static final CleanSettings instance = new CleanSettings();
    private static final ResultCache cache = new ResultCache();
    private volatile boolean needRefresh;
    private volatile SilverActivity.CleanPayload payload;

    public static CleanSettings getInstance() {
        return instance;
    }

    public static CleanSettings getInstance(Context context) {
        return instance;
    }

    public static ResultCache getCache() {
        return cache;
    }

    public SoftManager getSoftManager() {
        return new SoftManager();
    }

    /** The apps that keep running: the background ones among the running apps, which power saving stops. */
    public List<AppJunkItem> getPowerApps() {
        List<AppJunkItem> apps = new ArrayList<>();
        // Builds a fresh list on each call, holding the running apps whose check state is 1.
        for (AppJunkItem app : StorageCleaner.getRunningApps(AppContext.getContext())) {
            if (app.getCheckState() == 1) apps.add(app);
        }
        return apps;
    }

    public boolean isNeedRefresh() {
        return needRefresh;
    }

    public void setNeedRefresh(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }

    public void setPendingPayload(SilverActivity.CleanPayload payload) {
        this.payload = payload;
    }

    public SilverActivity.CleanPayload getCleanPayload() {
        return payload;
    }

    public void setPayload(SilverActivity.CleanPayload payload) {
        this.payload = payload;
    }

    /** "true" while a clean's groups are held, which is what the scan screen reads as a boolean. */
    public String getCleanResultCache() {
        // Depends on the payload field alone, so setting it to null turns this into "false".
        return String.valueOf(payload != null);
    }

    /** The installed apps. */
    public static class SoftManager {
        /** Each installed app by its package name. */
        public ConcurrentHashMap<String, SoftInfo> getSoftMap() {
            ConcurrentHashMap<String, SoftInfo> map = new ConcurrentHashMap<>();
            // Queries the package manager on every call, and each value is made from the package
            // name joined to its version code with a colon.
            for (PackageInfo info : AppContext.getContext().getPackageManager().getInstalledPackages(0)) {
                map.put(info.packageName, new SoftInfo(IdGenerator.encode(info.packageName + ":" + info.versionCode)));
            }
            return map;
        }
    }

    /** The last scan's groups and the time it finished. */
    public static class ResultCache {
        private volatile List<JunkGroup> groups;
        private volatile long resultTime;

        /**
         * Stores the list reference itself, so later changes to that list show through getGroups.
         */
        public void saveGroups(List<JunkGroup> groups) {
            this.groups = groups;
        }

        public List<JunkGroup> getGroups() {
            return groups;
        }

        public void saveResultTime(long time) {
            resultTime = time;
        }

        public long getResultTime() {
            return resultTime;
        }
    }
}
