/*
 * Draws the bar in onDraw from max and progress. The setters keep these values in range and call
 * invalidate afterwards.
 */
package com.ads;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * A thin horizontal bar: the reached part is painted with a drawable, the rest with a colour; the
 * percentage is written over it when its text is set visible.
 */
public class HorizontalProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int max = 100;
    private int progress;
    private int textVisibility = VISIBLE;
    private Drawable reached;
    private int unreachedColor;

    public HorizontalProgressBar(Context context) {
        super(context);
    }

    public void setMax(int max) {
        // max is at least 1, so onDraw never divides by zero.
        this.max = Math.max(max, 1);
        invalidate();
    }

    public void setProgress(int progress) {
        // Progress is clamped to the range 0..max.
        this.progress = Math.max(0, Math.min(progress, max));
        invalidate();
    }

    public void setProgressTextVisibility(int visibility) {
        textVisibility = visibility;
        invalidate();
    }

    public void setGradientDrawable(Drawable drawable) {
        reached = drawable;
        invalidate();
    }

    public void setUnreachedBarColor(int color) {
        unreachedColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Example: width 300, progress 40 and max 100 give end 120. The colour fills 120 to 300,
        // the drawable fills 0 to 120, and "40%" is drawn with its left edge at 120. Integer
        // division rounds down.
        int end = getWidth() * progress / max;
        paint.setColor(unreachedColor);
        canvas.drawRect(end, 0, getWidth(), getHeight(), paint);
        if (reached != null) {
            reached.setBounds(0, 0, end, getHeight());
            reached.draw(canvas);
        }
        if (textVisibility == VISIBLE) {
            paint.setColor(0xFF212121);
            // The text is as tall as the bar, and its baseline sits on the bar's bottom edge.
            paint.setTextSize(getHeight());
            canvas.drawText(progress * 100 / max + "%", end, getHeight(), paint);
        }
    }
}
