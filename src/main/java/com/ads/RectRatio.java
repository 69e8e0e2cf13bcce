/*
 * Maps a source rectangle to a single float length.
 */
package com.ads;

import android.graphics.RectF;

import androidx.annotation.NonNull;

/**
 * A length taken in proportion to a rectangle.
 */
public interface RectRatio {
    float apply(@NonNull RectF proportionalSource);
}
