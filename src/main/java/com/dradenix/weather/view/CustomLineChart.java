/*
 * Draws the forecast given to setChartData on every onDraw: one pass finds the lowest and highest
 * temperature, and a second places each hour in an equal-width slot and scales its temperature
 * between two text-height margins.
 */
package com.dradenix.weather.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.ads.DensityUtils;
import com.dradenix.weather.bean.Weather;

import java.util.List;

/** The hourly temperatures as a line: each hour's point with its temperature above, its hour below. */
public class CustomLineChart extends View {
    private final Paint line = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<Weather.HourlyForecastBean> hours;

    public CustomLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        line.setColor(Color.WHITE);
        line.setStrokeWidth(DensityUtils.dp2px(context, 2));
        text.setColor(Color.WHITE);
        text.setTextSize(DensityUtils.dp2px(context, 12));
        text.setTextAlign(Paint.Align.CENTER);
    }

    public void setChartData(Weather weather) {
        hours = weather.getHourly_forecast();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width follows the parent's spec; height is always 160dp whatever the parent asks.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), DensityUtils.dp2px(getContext(), 160));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (hours == null || hours.isEmpty()) return;
        int min = Integer.MAX_VALUE, max = Integer.MIN_VALUE;
        for (Weather.HourlyForecastBean hour : hours) {
            int t = Integer.parseInt(hour.getTemperature());
            min = Math.min(min, t);
            max = Math.max(max, t);
        }
        // Each hour gets an equal slot and sits at its centre: a 1200px width with 24 hours gives
        // step 50, so the first point is at x 25.
        float step = getWidth() / (float) hours.size();
        // Two text heights stay free above for the temperature labels and below for the hour
        // labels.
        float top = text.getTextSize() * 2, bottom = getHeight() - text.getTextSize() * 2;
        float lastX = 0, lastY = 0;
        for (int i = 0; i < hours.size(); i++) {
            Weather.HourlyForecastBean hour = hours.get(i);
            int t = Integer.parseInt(hour.getTemperature());
            float x = step * (i + 0.5f);
            // Linear scale with min at the bottom and max at the top: with min 10, max 20 and
            // 100px between bottom and top, a 15° hour lies 50px above bottom. Equal temperatures
            // go to the middle, which also avoids dividing by zero.
            float y = max == min ? (top + bottom) / 2 : bottom - (t - min) * (bottom - top) / (max - min);
            if (i > 0) canvas.drawLine(lastX, lastY, x, y, line);
            canvas.drawCircle(x, y, line.getStrokeWidth() * 2, line);
            canvas.drawText(hour.getTemperature() + "°", x, y - text.getTextSize(), text);
            canvas.drawText(hour.getHour(), x, getHeight() - text.getTextSize() / 2, text);
            lastX = x;
            lastY = y;
        }
    }
}
