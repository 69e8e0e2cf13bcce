/*
 * Supplies an entrance animation that grows a view on both axes at once. Both animators start from
 * the same factor and end at full size, run 300 ms, and slow down toward the end.
 */
package com.ads

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator

/**
 * With no argument the view starts at half size, from 0.5 up to 1.
 */
class ScaleAnimator @JvmOverloads constructor(
        private val mFrom: Float = DEFAULT_SCALE
) : AnimatorProvider {

    override fun createAnimators(view: View): Array<Animator?> {
        val scalex = ObjectAnimator.ofFloat(view, "scaleX", mFrom, 1f)
        scalex.duration = 300
        scalex.interpolator = DecelerateInterpolator()

        val scaley = ObjectAnimator.ofFloat(view, "scaleY", mFrom, 1f)
        scaley.duration = 300
        scaley.interpolator = DecelerateInterpolator()

        val animators = arrayOfNulls<Animator>(2)
        animators[0] = scalex
        animators[1] = scaley
        return animators
    }

    companion object {
        private const val DEFAULT_SCALE = 0.5f
    }
}
