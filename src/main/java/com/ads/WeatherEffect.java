/*
 * Animates rain on a Canvas. The constructor sizes fixed arrays of drop positions and speeds, and
 * each draw call moves every drop down and paints it as a short line.
 */
package com.ads;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.dradenix.weather.view.DynamicWeatherView;

import java.util.Random;

/** Falling rain for a DynamicWeatherView: heavier for 暴雨 and 大雨 than for other rain. */
public class WeatherEffect {
    private final float[] x, y, speed;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Random random = new Random();

    public WeatherEffect(Activity activity, DynamicWeatherView view, String typeName) {
        int drops = "暴雨".equals(typeName) || "大雨".equals(typeName) ? 120 : 40;
        x = new float[drops];
        y = new float[drops];
        speed = new float[drops];
        paint.setColor(Color.argb(0x99, 0xFF, 0xFF, 0xFF));
        paint.setStrokeWidth(DensityUtils.dp2px(activity, 1));
        for (int i = 0; i < drops; i++) {
            // An x of -1 marks a drop that has not been placed yet, so the first draw places it.
            x[i] = -1;
            // Speeds are 8 to 15 dp per frame, since nextInt(8) gives 0 to 7.
            speed[i] = DensityUtils.dp2px(activity, 8 + random.nextInt(8));
        }
    }

    /** Moves each drop on and draws it. */
    public void draw(Canvas canvas, int width, int height) {
        for (int i = 0; i < x.length; i++) {
            if (x[i] < 0 || y[i] > height) {
                // Math.max keeps the bound at least 1, because nextInt rejects 0 before the view
                // is measured. y then starts between -(height-1) and 0, so drops enter from above
                // at staggered times; a height of 800 gives -799 to 0.
                x[i] = random.nextInt(Math.max(width, 1));
                y[i] = -random.nextInt(Math.max(height, 1));
            }
            y[i] += speed[i];
            canvas.drawLine(x[i], y[i], x[i], y[i] + speed[i] * 2, paint);
        }
    }
}
