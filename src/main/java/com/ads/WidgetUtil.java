/*
 * Finds this app's own APPWIDGET_UPDATE receivers through PackageManager, then either leaves only
 * the chosen provider enabled or reports whether any provider is enabled.
 */
package com.ads;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.List;

/** Turns the app's widget providers (the receivers of APPWIDGET_UPDATE) on and off. */
public final class WidgetUtil {
    private WidgetUtil() {
    }

    /** Enables the provider cls, named name, and disables the app's other widget providers. */
    public static void setEnable(Context context, Class<?> cls, String name) {
        PackageManager pm = context.getPackageManager();
        // MATCH_DISABLED_COMPONENTS includes providers that are currently off, so a disabled cls
        // can be switched back on.
        for (ResolveInfo info : providers(context, PackageManager.MATCH_DISABLED_COMPONENTS)) {
            ComponentName provider = new ComponentName(context, info.activityInfo.name);
            // Only the receiver whose class name equals cls is enabled; DONT_KILL_APP keeps the
            // running app alive across each change.
            pm.setComponentEnabledSetting(provider, cls.getName().equals(info.activityInfo.name)
                    ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                    : PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        }
    }

    /** Whether one of the app's widget providers is enabled. */
    public static boolean isProviderEnabled(Context context) {
        // With flags 0 the query skips disabled components, so a non-empty result means at least
        // one provider is enabled.
        return !providers(context, 0).isEmpty();
    }

    private static List<ResolveInfo> providers(Context context, int flags) {
        // setPackage limits the query to this app's receivers.
        Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setPackage(context.getPackageName());
        return context.getPackageManager().queryBroadcastReceivers(intent, flags);
    }
}
