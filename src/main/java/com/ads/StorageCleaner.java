package com.ads;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/** Frees the memory of running apps by stopping their background processes. */
public final class StorageCleaner {
    private StorageCleaner() {
    }

    public static void clean(Context context, AppJunkItem item) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        am.killBackgroundProcesses(item.getAppInfo().iconPath);
    }

    /** Stops the selected running apps among nodes. */
    public static void cleanAppJunk(Context context, List<CleanNode> nodes) {
        for (CleanNode node : nodes) {
            if (node instanceof AppJunkItem && node.getStatus() == 1 && ((AppJunkItem) node).getAppInfo().type == 1) {
                clean(context, (AppJunkItem) node);
            }
        }
    }
}
