/*
 * Builds the fades and colours that subclasses use for the junk stages (blue, orange, red) when
 * the screen is created. Each fade is a TransitionDrawable between two colours: the stage's
 * starting colour and its own.
 */
package com.ads;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.pelvitec.lib.appclean.R;

/**
 * A screen whose title and status-bar mask change colour with the junk found: each stage's
 * drawable fades from the stage before (blue, orange, red), each tint is the stage's colour.
 */
public class JunkColorActivity extends BaseActivity {
    protected TransitionDrawable currentDrawable;
    protected TransitionDrawable blueDrawable, orangeDrawable, redDrawable;
    protected TransitionDrawable blueMaskDrawable, orangeMaskDrawable, redMaskDrawable;
    protected int blueTint, orangeTint, redTint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int start = ContextCompat.getColor(this, R.color.main_blue_new1);
        blueTint = ContextCompat.getColor(this, R.color.main_blue);
        orangeTint = ContextCompat.getColor(this, R.color.clean_bg_orange);
        redTint = ContextCompat.getColor(this, R.color.clean_bg_red);
        blueDrawable = fade(start, blueTint);
        // The mask gets its own instance because a drawable keeps one set of bounds and one
        // transition state; sharing one drawable would tie the title and the mask together.
        blueMaskDrawable = fade(start, blueTint);
        // Each stage fades from the previous stage's tint, so orange starts at blue and red starts
        // at orange, and a change of stage shows no jump in colour.
        orangeDrawable = fade(blueTint, orangeTint);
        orangeMaskDrawable = fade(blueTint, orangeTint);
        redDrawable = fade(orangeTint, redTint);
        redMaskDrawable = fade(orangeTint, redTint);
    }

    private static TransitionDrawable fade(int from, int to) {
        return new TransitionDrawable(new Drawable[] {new ColorDrawable(from), new ColorDrawable(to)});
    }
}
