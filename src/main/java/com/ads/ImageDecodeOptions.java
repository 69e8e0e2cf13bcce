/*
 * Mutable holder of image decoding settings. Every field is public, starts as zero, false or null,
 * and is never checked.
 */
package com.ads;

import androidx.annotation.ColorInt;

public class ImageDecodeOptions {
    public static final int MODE_NONE = 0;
    public static final int MODE_FIRST = 1;
    public static final int MODE_SECOND = 2;
    public static final int MODE_THIRD = 3;

    public int width;
    public int height;
    public int quality;
    public boolean dither;
    public boolean progressive;
    public int sampleSize;
    public int maxSize;
    public int minSize;
    public int scale;
    public int rotation;
    /**
     * ColorInt here marks the array entries as packed ARGB colours.
     */
    @ColorInt
    public int[] colorPalette;
}
