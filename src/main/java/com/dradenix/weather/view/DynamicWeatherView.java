/*
 * Draws the effect, then asks for another frame, so the effect animates as long as one is set and
 * the view is visible.
 */
package com.dradenix.weather.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.ads.WeatherEffect;

/** Plays a weather effect over the page while it is shown. */
public class DynamicWeatherView extends View {
    private WeatherEffect effect;

    public DynamicWeatherView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setType(WeatherEffect effect) {
        this.effect = effect;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Returning before postInvalidateOnAnimation ends the frame loop; setType restarts it
        // through invalidate.
        if (effect == null || getVisibility() != VISIBLE) return;
        effect.draw(canvas, getWidth(), getHeight());
        postInvalidateOnAnimation();
    }
}
