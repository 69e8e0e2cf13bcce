/*
 * Lists running apps by package with their memory, and ends the background processes of the apps
 * chosen. getRunningApps builds AppJunkItem rows whose appInfo.iconPath holds the package name.
 * clean and cleanAppJunk later pass that field to killBackgroundProcesses.
 */
package com.ads;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Debug;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Frees the memory of running apps by stopping their background processes. */
public final class StorageCleaner {
    private StorageCleaner() {
    }

    public static void clean(Context context, AppJunkItem item) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // killBackgroundProcesses needs the KILL_BACKGROUND_PROCESSES permission, and it leaves
        // foreground processes running.
        am.killBackgroundProcesses(item.getAppInfo().iconPath);
    }

    /** Stops the selected running apps among nodes; returns the memory they held. */
    public static long cleanAppJunk(Context context, List<CleanNode> nodes) {
        long freed = 0;
        for (CleanNode node : nodes) {
            // Only rows with status 1 that are user apps count. The sum is their measured memory,
            // not what the system actually freed.
            if (node instanceof AppJunkItem && node.getStatus() == 1 && ((AppJunkItem) node).getAppInfo().type == 1) {
                clean(context, (AppJunkItem) node);
                freed += node.size;
            }
        }
        return freed;
    }

    /**
     * The running apps other than this one, one row per app with the memory of all its processes
     * (type 0 a system app, 1 a user app). The background ones come selected: user apps none of
     * whose processes is in front, visible or perceptible (importance from IMPORTANCE_SERVICE on),
     * which are what stopping background processes ends.
     */
    public static List<AppJunkItem> getRunningApps(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        PackageManager pm = context.getPackageManager();
        // Keyed by package in the order first seen, so several processes of one app add up into
        // one row.
        Map<String, AppJunkItem> apps = new LinkedHashMap<>();
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) return new ArrayList<>();
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            // The process is named by its first package, or by the process name when it has none.
            String pkg = process.pkgList != null && process.pkgList.length > 0 ? process.pkgList[0] : process.processName;
            ApplicationInfo info;
            try {
                info = pm.getApplicationInfo(pkg, 0);
            } catch (PackageManager.NameNotFoundException e) {
                // Processes whose package is not an installed app are skipped.
                continue;
            }
            if (pkg.equals(context.getPackageName())) continue;
            AppJunkItem item = apps.get(pkg);
            if (item == null) {
                item = new AppJunkItem();
                item.name = String.valueOf(info.loadLabel(pm));
                item.appInfo.iconPath = pkg;
                item.appInfo.type = (info.flags & ApplicationInfo.FLAG_SYSTEM) != 0 ? 0 : 1;
                // The check state starts equal to the type: user apps start selected, system apps
                // do not.
                item.setCheckState(item.appInfo.type);
                apps.put(pkg, item);
            }
            // A smaller importance means closer to the front. Any process of the app below
            // IMPORTANCE_SERVICE clears the whole row, and later processes never set it again.
            if (process.importance < ActivityManager.RunningAppProcessInfo.IMPORTANCE_SERVICE) item.setCheckState(0);
            Debug.MemoryInfo[] memory = am.getProcessMemoryInfo(new int[] {process.pid});
            // getTotalPss is in KiB, so times 1024 gives bytes; for example, 2048 KiB adds
            // 2097152.
            item.size += memory != null && memory.length > 0 ? memory[0].getTotalPss() * 1024L : 0;
        }
        return new ArrayList<>(apps.values());
    }
}
