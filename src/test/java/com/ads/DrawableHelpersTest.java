/*
 * Checks two bounds helpers and an alpha property against drawables that sized gives an intrinsic
 * size. anchoredBounds puts the right edge at x and the top at y, dropping fractions: for 50.7,
 * 20.2 and a 10×12 drawable the rectangle is left 40, top 20, right 50, bottom 32. ALPHA writes
 * the drawable's alpha and reads the same value back.
 */
package com.ads;

import static org.junit.Assert.assertEquals;

import android.graphics.Rect;
import android.graphics.drawable.ShapeDrawable;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DrawableHelpersTest {

    private static ShapeDrawable sized(int width, int height) {
        ShapeDrawable drawable = new ShapeDrawable();
        drawable.setIntrinsicWidth(width);
        drawable.setIntrinsicHeight(height);
        return drawable;
    }

    @Test
    public void boundsCenterOrAnchorTheDrawable() {
        assertEquals(new Rect(96, 195, 104, 205), DrawableBounds.centeredBounds(100, 200, sized(10, 12)));
        assertEquals(new Rect(40, 20, 50, 32), DrawableBounds.anchoredBounds(50.7f, 20.2f, sized(10, 12)));
    }

    @Test
    public void alphaPropertySetsAndReadsTheDrawableAlpha() {
        ShapeDrawable drawable = sized(4, 4);
        DrawableAlphaProperty.ALPHA.set(drawable, 128);
        assertEquals(128, drawable.getAlpha());
        assertEquals(Integer.valueOf(128), DrawableAlphaProperty.ALPHA.get(drawable));
    }
}
