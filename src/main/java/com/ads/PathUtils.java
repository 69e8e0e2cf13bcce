/*
 * Turns a package's icon resource id into an android.resource URI string through PackageManager.
 * Any lookup failure, including an unknown package, collapses into null.
 */
package com.ads;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/** Where an installed app's icon is, as a resource path; null when it has none. */
public final class PathUtils {
    private PathUtils() {
    }

    public static String getIconPath(String packageName) {
        try {
            ApplicationInfo info = AppContext.getContext().getPackageManager().getApplicationInfo(packageName, 0);
            // Resource id 0 means the app declares no icon. Otherwise the scheme, the package and
            // the decimal id are joined by slashes.
            return info.icon == 0 ? null : "android.resource://" + packageName + "/" + info.icon;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return null;
        }
    }
}
