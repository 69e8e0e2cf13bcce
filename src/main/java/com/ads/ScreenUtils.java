/*
 * Static helpers for the display and for the view tree.
 */
package com.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/** The screen's size, and views taken off their parent. */
public final class ScreenUtils {
    private ScreenUtils() {
    }

    public static int getScreenWidth(Context context) {
        // Pixels across in the current orientation, taken from the context's resources.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static void removeFromParent(View view) {
        // Views that are null or not attached to a ViewGroup are skipped.
        if (view != null && view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
    }
}
