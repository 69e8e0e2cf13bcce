/*
 * Hands the call straight to DensityUtils.dp2px, so both give the same rounded pixel count.
 */
package com.ads;

import android.content.Context;

/** DensityUtils under the name the weather page uses. */
public final class DimenUtils {
    private DimenUtils() {
    }

    public static int dpToPx(Context context, float dp) {
        return DensityUtils.dp2px(context, dp);
    }
}
