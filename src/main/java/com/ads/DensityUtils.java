/*
 * Scales dp by the display density and rounds: 10 dp at density 2.75 gives 28 pixels.
 */
package com.ads;

import android.content.Context;

/** dp to pixels. */
public final class DensityUtils {
    private DensityUtils() {
    }

    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
