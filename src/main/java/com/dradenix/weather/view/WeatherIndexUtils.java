/*
 * Replaces its rows with one white text row per life index each time bind is called.
 */
package com.dradenix.weather.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradenix.weather.bean.Weather;

/** The life indices, a row each: its name and its level. */
public class WeatherIndexUtils extends LinearLayout {

    public WeatherIndexUtils(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** scrollView is the page that holds these rows. */
    public void bind(Weather weather, MyScrollView scrollView) {
        removeAllViews();
        // A null life list leaves the view empty, since the old rows are already removed.
        if (weather.getLife() == null) return;
        for (Weather.LifeBean index : weather.getLife()) {
            TextView row = new TextView(getContext());
            row.setText(index.getName() + "  " + index.getLevel());
            row.setTextColor(Color.WHITE);
            // setPadding takes pixels, so the 8 is not scaled for screen density.
            row.setPadding(0, 8, 0, 8);
            addView(row);
        }
    }
}
