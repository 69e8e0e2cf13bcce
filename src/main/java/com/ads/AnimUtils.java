/*
 * Starts the platform's fade-in animation on a view; the activity only supplies the context for
 * loading it.
 */
package com.ads;

import android.app.Activity;
import android.view.View;
import android.view.animation.AnimationUtils;

/** View animations. */
public final class AnimUtils {
    private AnimUtils() {
    }

    /** Fades a view in as it enters. */
    public static void playEnterAnim(Activity activity, View view) {
        view.startAnimation(AnimationUtils.loadAnimation(activity, android.R.anim.fade_in));
    }
}
