/*
 * Uses the system Resources, so no Context is needed and no per-Context density override applies.
 */
package com.ads;

import android.content.res.Resources;

public final class DisplayUtils {
    private DisplayUtils() {
    }

    /** dp in pixels at the screen's density, rounded. */
    public static int dpToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
