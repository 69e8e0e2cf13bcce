/*
 * Lets callers supply animators per view; the array may contain null entries.
 */
package com.ads

import android.animation.Animator
import android.view.View

/** Gives the animators that play when view appears. */
interface AnimatorProvider {
    fun createAnimators(view: View): Array<Animator?>
}
