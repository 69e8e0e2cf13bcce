package com.ads;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class DrawableBounds {

    /**
     * Centered on (x, y) and inset 1 px per side. Integer halving makes widths 10 and 9 both give
     * x-4 to x+4.
     */
    public static Rect centeredBounds(int x, int y, Drawable drawable) {
        return new Rect(
                x - drawable.getIntrinsicWidth() / 2 + 1,
                y - drawable.getIntrinsicHeight() / 2 + 1,
                x + drawable.getIntrinsicWidth() / 2 - 1,
                y + drawable.getIntrinsicHeight() / 2 - 1
        );
    }

    /**
     * Returns bounds with the right edge at {@code x} and the top edge at {@code y}.
     */
    public static Rect anchoredBounds(float x, float y, Drawable drawable) {
        // Int casts truncate toward zero, so fractions are dropped and negative coordinates move
        // right or down.
        return new Rect(
                (int) (x - drawable.getIntrinsicWidth()),
                (int) y,
                (int) x,
                (int) (y + drawable.getIntrinsicHeight())
        );
    }
}
