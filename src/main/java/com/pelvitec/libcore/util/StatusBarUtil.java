/*
 * Two static helpers: one reads the platform's status_bar_height dimension, and the other toggles
 * only the light-status-bar flag on the window's decor view.
 */
package com.pelvitec.libcore.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.view.View;

/** The status bar's height, and the shade of its icons. */
public class StatusBarUtil {

    public static int getStatusBarHeight(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier gives 0 when the resource is missing, so the height is then 0.
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /** Dark icons for a light status bar when dark is true, else light icons (from API 23). */
    public static void setStatusBarMode(Activity activity, boolean dark) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return;
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        // Starts from the current flags, so fullscreen or layout flags set elsewhere are kept.
        decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
