/*
 * Gives a length as a fixed fraction of a rectangle's height, with value equality based on that
 * fraction.
 */
package com.ads;

import android.graphics.RectF;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

import java.util.Arrays;

/**
 * 高度占比
 */
public final class HeightRatio implements RectRatio {

    private final float ratio;

    public HeightRatio(@FloatRange(from = 0.0, to = 1.0) float ratio) {
        this.ratio = ratio;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof HeightRatio)) return false;

        HeightRatio that = (HeightRatio) o;

        // Floats are compared with ==, so two separate instances that both hold NaN are never
        // equal.
        return ratio == that.ratio;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{ratio});
    }

    @Override
    public float apply(@NonNull RectF proportionalSource) {
        // For a ratio of 0.25 and a rect 400 tall this returns 100; the rect's width plays no
        // part.
        return ratio * proportionalSource.height();
    }

    @FloatRange(from = 0.0, to = 1.0)
    public float getRatio() {
        return ratio;
    }
}
