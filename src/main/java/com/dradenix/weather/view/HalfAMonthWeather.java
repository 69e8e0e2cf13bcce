/*
 * Rebuilds one fixed-width column per day on each setWeatherData call, reading the date, daytime
 * state, icon code, temperature range and air quality from that day's entry.
 */
package com.dradenix.weather.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ads.DensityUtils;
import com.ads.WeatherUiHelper;
import com.dradenix.weather.bean.Weather;

/** The coming days side by side: date, daytime state and icon, temperatures and air quality. */
public class HalfAMonthWeather extends LinearLayout {

    public HalfAMonthWeather(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setWeatherData(Weather weather, int itemWidthPx) {
        // Old columns go first, so calling again replaces the days rather than adding to them.
        removeAllViews();
        for (Weather.WeatherBeanX day : weather.getWeather()) {
            LinearLayout column = new LinearLayout(getContext());
            column.setOrientation(VERTICAL);
            column.setGravity(Gravity.CENTER_HORIZONTAL);
            column.addView(text(day.getDate()));
            // Daytime index 1 is the state text and index 0 the code WeatherUiHelper turns into an
            // icon; the range below also needs index 2, so each day list needs at least three
            // items.
            column.addView(text(day.getInfo().getDay().get(1)));
            ImageView icon = new ImageView(getContext());
            icon.setImageResource(WeatherUiHelper.getWeatherIconByCodeString(day.getInfo().getDay().get(0)));
            int size = DensityUtils.dp2px(getContext(), 32);
            column.addView(icon, new LayoutParams(size, size));
            column.addView(text(day.getInfo().getTemperatureRange()));
            column.addView(text(WeatherUiHelper.getAqiLevelText(day.getAqi())));
            // Every column is exactly itemWidthPx wide, so the row's width is the number of days
            // times itemWidthPx.
            addView(column, new LayoutParams(itemWidthPx, LayoutParams.WRAP_CONTENT));
        }
    }

    private TextView text(String value) {
        TextView view = new TextView(getContext());
        view.setText(value);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        return view;
    }
}
