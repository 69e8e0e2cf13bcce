/*
 * Builds its rounded background in code. The constructor centres the text and applies the stop
 * look, setStyle swaps in a new GradientDrawable and text colour, and the other two methods change
 * only the typeface or the text shadow.
 */
package com.pelvitec.lib.appclean.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A rounded button with a text. Style 105 (stop) is a light outline on the page's colour, any
 * other (113: the result) a white capsule with the page's blue text; highlighted texts are bold.
 */
public class CapsuleButton extends AppCompatTextView {
    public static final int STYLE_STOP = 105;
    public static final int STYLE_RESULT = 113;

    public CapsuleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setStyle(STYLE_STOP);
    }

    public void setStyle(int style) {
        GradientDrawable shape = new GradientDrawable();
        // Far above any button's half height, so both ends come out as full semicircles whatever
        // the size.
        shape.setCornerRadius(1000);
        if (style == STYLE_STOP) {
            shape.setStroke(2, Color.WHITE);
            setTextColor(Color.WHITE);
        } else {
            // Any style other than 105 lands here, not only 113.
            shape.setColor(Color.WHITE);
            setTextColor(Color.rgb(0x1E, 0x88, 0xE5));
        }
        setBackground(shape);
    }

    public void setHighlighted(boolean highlighted) {
        setTypeface(null, highlighted ? Typeface.BOLD : Typeface.NORMAL);
    }

    /** The button's usual soft shadow under its text. */
    public void setShadowLayer() {
        // Radius 2, no x offset, 1 pixel down, in black at alpha 0x33 out of 0xFF.
        setShadowLayer(2, 0, 1, 0x33000000);
    }
}
