/*
 * Makes rectangle drawables with a chosen set of corners rounded.
 */
package com.ads;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

/** Builds a shape whose chosen corners are rounded by the radius. */
public class ShapeBuilder {
    private final float radius;

    public ShapeBuilder(Context context, int radiusPx) {
        this.radius = radiusPx;
    }

    public GradientDrawable build(boolean topLeft, boolean topRight, boolean bottomRight, boolean bottomLeft) {
        float tl = topLeft ? radius : 0, tr = topRight ? radius : 0, br = bottomRight ? radius : 0, bl = bottomLeft ? radius : 0;
        GradientDrawable shape = new GradientDrawable();
        // Each corner takes an x radius and a y radius, in the order top-left, top-right,
        // bottom-right, bottom-left. With radius 8 and only the top corners chosen, the array is
        // {8,8,8,8,0,0,0,0}.
        shape.setCornerRadii(new float[]{tl, tl, tr, tr, br, br, bl, bl});
        return shape;
    }
}
