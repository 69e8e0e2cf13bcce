/*
 * Draws two fading rings from the uptime clock alone, with no animator state: each onDraw computes
 * where both rings are and schedules the next frame 40 ms later.
 */
package com.pelvitec.lib.appclean.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/** Rings that spread from the centre and fade, over and over, while the view shows. */
public class SpreadView extends View {
    private static final long PERIOD_MS = 2000;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SpreadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float max = Math.min(getWidth(), getHeight()) / 2f;
        for (int ring = 0; ring < 2; ring++) {
            // The second ring runs half a period behind. At uptime 2500 ms, ring 0 has phase 0.25
            // (alpha 120, radius 0.625 of max) and ring 1 has phase 0.75 (alpha 40, radius 0.875
            // of max).
            float phase = ((SystemClock.uptimeMillis() + ring * PERIOD_MS / 2) % PERIOD_MS) / (float) PERIOD_MS;
            paint.setColor(Color.argb((int) (160 * (1 - phase)), 255, 255, 255));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, max * (0.5f + phase / 2), paint);
        }
        postInvalidateDelayed(40);
    }
}
