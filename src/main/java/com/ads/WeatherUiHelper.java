/*
 * Maps weather data to Android UI resources: weather codes become icon and background resource
 * ids, air-quality and index values become labels, colors and banded quality drawables, and alert
 * keywords and color words become names, drawables and icons. Every public method is static and
 * keeps no state, and each resolves resources through the Context passed in or one taken from a
 * view. getDayNightWeatherIcon, getWeatherIconFromInfo and getWeatherIcon switch over the same
 * case labels with small differences in the icons chosen, while getWeatherIconByCodeAndHour has
 * its own case table, reached through getWeatherIconByCodeString and getWeatherIconNow.
 * bindWeatherAlert and getWeatherTip read a Weather object directly: the first writes into two
 * TextViews, and the second returns a tip chosen by the hour and by forecast text.
 */
package com.ads;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.RequiresApi;

import com.dradenix.weather.R;
import com.dradenix.weather.bean.Weather;

import java.util.Calendar;
import java.util.List;

public class WeatherUiHelper {

    /**
     * Picks a background by level: 2 to 5 each select their own shape, and any other level,
     * including 1, 0 or a negative one, keeps the blue default. The API 16 requirement comes from
     * View.setBackground. String.valueOf turns a null text into the word "null" instead of leaving
     * the view empty.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void applyProgressStyle(View view, int level, TextView textView, String text) {
        int resourceId = R.drawable.shape_home_progress_blue_bg;
        switch (level) {
            case 5:
                resourceId = R.drawable.shape_home_progress_cyan_bg;
                break;
            case 4:
                resourceId = R.drawable.shape_home_progress_red_bg;
                break;
            case 3:
                resourceId = R.drawable.shape_home_progress_orange_bg;
                break;
            case 2:
                resourceId = R.drawable.shape_home_progress_yellow_bg;
                break;
        }
        view.setBackground(textView.getContext().getResources().getDrawable(resourceId));
        textView.setText(String.valueOf(text));
    }

    /**
     * Only codes 0 and 1 depend on the hour, and daytime runs from 6 up to but not including 18,
     * so hour 17 gives the day icon and hour 18 the night icon. Any code not listed, for example
     * 32 or -1, keeps the ic_home_sun default. Codes 3, 7 and 19 share one icon, as do 18, 20, 29
     * to 31 and 53.
     */
    @SuppressLint("SupportAnnotationUsage")
    @DrawableRes
    public static int getDayNightWeatherIcon(int code, int hour) {
        int icon = R.mipmap.ic_home_sun;
        switch (code) {
            case 0:
                icon = hour >= 6 && hour < 18 ? R.mipmap.icon_weather_qing_day_light : R.mipmap.icon_weather_qing_night_light;
                break;
            case 1:
                icon = hour >= 6 && hour < 18 ? R.mipmap.icon_weather_duoyun_day_light : R.mipmap.icon_weather_duoyun_night_light;
                break;
            case 2:
                icon = R.mipmap.icon_weather_yin_light;
                break;
            case 3:
                icon = R.mipmap.icon_weather_xiaoyu_light;
                break;
            case 4:
            case 5:
                icon = R.mipmap.icon_weather_leizhenyu_light;
                break;
            case 6:
                icon = R.mipmap.icon_weather_yujiaxue_light;
                break;
            case 7:
                icon = R.mipmap.icon_weather_xiaoyu_light;
                break;
            case 8:
                icon = R.mipmap.icon_weather_zhongyu_light;
                break;
            case 9:
                icon = R.mipmap.icon_weather_dayu_light;
                break;
            case 10:
            case 11:
            case 12:
                icon = R.mipmap.icon_weather_baoyu_light;
                break;
            case 13:
            case 14:
                // Codes 13 and 14 use ic_weather_city_xiaoxue here, while getWeatherIconFromInfo
                // and getWeatherIcon use icon_weather_xiaoxue_light for the same codes.
                icon = R.mipmap.ic_weather_city_xiaoxue;
                break;
            case 15:
                icon = R.mipmap.icon_weather_zhongxue_light;
                break;
            case 16:
                icon = R.mipmap.icon_weather_daxue_light;
                break;
            case 17:
                icon = R.mipmap.icon_weather_baoxue_light;
                break;
            case 18:
                icon = R.mipmap.icon_weather_mai_light;
                break;
            case 19:
                icon = R.mipmap.icon_weather_xiaoyu_light;
                break;
            case 20:
                icon = R.mipmap.icon_weather_mai_light;
                break;
            case 21:
                icon = R.mipmap.icon_weather_zhongyu_light;
                break;
            case 22:
                icon = R.mipmap.icon_weather_dayu_light;
                break;
            case 23:
            case 24:
            case 25:
                icon = R.mipmap.icon_weather_baoyu_light;
                break;
            case 26:
                icon = R.mipmap.icon_weather_zhongxue_light;
                break;
            case 27:
                icon = R.mipmap.icon_weather_daxue_light;
                break;
            case 28:
                icon = R.mipmap.icon_weather_baoxue_light;
                break;
            case 29:
            case 30:
            case 31:
                icon = R.mipmap.icon_weather_mai_light;
                break;
            case 53:
                icon = R.mipmap.icon_weather_mai_light;
                break;
        }
        return icon;
    }

    /**
     * Sorts the value into five labels using the exclusive upper bounds 36, 76, 116 and 151. For
     * example, "80" parses to 80, fails 80 < 76 and passes 80 < 116, so it gets the third label.
     * Null or empty text counts as 0 and gets the first label, while text that is not an integer
     * makes Integer.parseInt throw NumberFormatException.
     */
    public static String getAqiLevelText(String aqi) {
        int value = !TextUtils.isEmpty(aqi) ? Integer.parseInt(aqi) : 0;
        if (value < 36) {
            return "优质";
        } else if (value < 76) {
            return "良好";
        } else if (value < 116) {
            return "轻度";
        } else if (value < 151) {
            return "中度";
        } else {
            return "重度";
        }
    }

    /**
     * Null or empty text falls back to code 1, which in getWeatherIconByCodeAndHour's table
     * selects the icon_weather_qing day/night pair. The hour is the 0 to 23 hour of day from
     * Calendar in the default time zone, not from TimeUtil.
     */
    public static int getWeatherIconByCodeString(String code) {
        int value = !TextUtils.isEmpty(code) ? Integer.parseInt(code) : 1;
        return getWeatherIconByCodeAndHour(value, Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
    }

    /**
     * The float thresholds 6, 11, 36 and 61 are exclusive upper bounds, so 10.99 gives
     * shape_quality_2 and exactly 11 gives shape_quality_3. A NaN quality fails every comparison
     * and ends at shape_quality_5.
     */
    public static Drawable getPmQualityDrawable(float quality, Context context) {
        if (quality < 6.0f) {
            return context.getResources().getDrawable(R.drawable.shape_quality_1);
        } else if (quality < 11.0f) {
            return context.getResources().getDrawable(R.drawable.shape_quality_2);
        } else if (quality < 36.0f) {
            return context.getResources().getDrawable(R.drawable.shape_quality_3);
        } else {
            return quality < 61.0f ? context.getResources().getDrawable(R.drawable.shape_quality_4) : context.getResources().getDrawable(R.drawable.shape_quality_5);
        }
    }

    /**
     * Takes the night list when the hour from TimeUtil.getCurrentHour is below 6 or at least 18,
     * and the day list otherwise, then parses that list's first element as the code. An empty list
     * makes get(0) throw, and non-numeric text throws NumberFormatException. Unlisted codes keep
     * icon_weather_qing_day_light. Codes 28 to 31 and 53 map to icon_weather_baoxue_light here,
     * while getWeatherIcon maps 29 to 31 and 53 to icon_weather_mai_light.
     */
    @SuppressLint("SupportAnnotationUsage")
    @DrawableRes
    public static int getWeatherIconFromInfo(Weather.WeatherBeanX.InfoBeanX infoBean) {
        int hour = TimeUtil.getCurrentHour();
        // The test hour < 6 || hour >= 18 is the exact complement of the day window used in the
        // switch, so the list read and the day or night icon for codes 0 and 1 always agree.
        String weatherCode = (hour < 6 || hour >= 18) ? infoBean.getNight().get(0) : infoBean.getDay().get(0);
        int code = Integer.parseInt(weatherCode);
        int icon = R.mipmap.icon_weather_qing_day_light;
        switch (code) {
            case 0:
                icon = hour >= 6 && hour < 18 ? R.mipmap.icon_weather_qing_day_light : R.mipmap.icon_weather_qing_night_light;
                break;
            case 1:
                icon = hour >= 6 && hour < 18 ? R.mipmap.icon_weather_duoyun_day_light : R.mipmap.icon_weather_duoyun_night_light;
                break;
            case 2:
                icon = R.mipmap.icon_weather_yin_light;
                break;
            case 3:
                icon = R.mipmap.icon_weather_xiaoyu_light;
                break;
            case 4:
            case 5:
                icon = R.mipmap.icon_weather_leizhenyu_light;
                break;
            case 6:
                icon = R.mipmap.icon_weather_yujiaxue_light;
                break;
            case 7:
                icon = R.mipmap.icon_weather_xiaoyu_light;
                break;
            case 8:
                icon = R.mipmap.icon_weather_zhongyu_light;
                break;
            case 9:
                icon = R.mipmap.icon_weather_dayu_light;
                break;
            case 10:
            case 11:
            case 12:
                icon = R.mipmap.icon_weather_baoyu_light;
                break;
            case 13:
            case 14:
                icon = R.mipmap.icon_weather_xiaoxue_light;
                break;
            case 15:
                icon = R.mipmap.icon_weather_zhongxue_light;
                break;
            case 16:
                icon = R.mipmap.icon_weather_daxue_light;
                break;
            case 17:
                icon = R.mipmap.icon_weather_baoxue_light;
                break;
            case 18:
                icon = R.mipmap.icon_weather_mai_light;
                break;
            case 19:
                icon = R.mipmap.icon_weather_xiaoyu_light;
                break;
            case 20:
                icon = R.mipmap.icon_weather_mai_light;
                break;
            case 21:
                icon = R.mipmap.icon_weather_zhongyu_light;
                break;
            case 22:
                icon = R.mipmap.icon_weather_dayu_light;
                break;
            case 23:
            case 24:
            case 25:
                icon = R.mipmap.icon_weather_baoyu_light;
                break;
            case 26:
                icon = R.mipmap.icon_weather_zhongxue_light;
                break;
            case 27:
                icon = R.mipmap.icon_weather_daxue_light;
                break;
            case 28:
            case 29:
            case 30:
            case 31:
                icon = R.mipmap.icon_weather_baoxue_light;
                break;
            case 53:
                icon = R.mipmap.icon_weather_baoxue_light;
                break;
        }
        return icon;
    }

    /**
     * Uses wider bands than the AQI label methods, with exclusive upper bounds 101, 201, 701 and
     * 1201. For example, 650 is not below 201 but is below 701, so it gets shape_quality_3. There
     * is no empty-text fallback, so null or empty text throws NumberFormatException.
     */
    public static Drawable getAqiDrawable(String aqi, Context context) {
        int value = Integer.parseInt(aqi);
        if (value < 101) {
            return context.getResources().getDrawable(R.drawable.shape_quality_1);
        } else if (value < 201) {
            return context.getResources().getDrawable(R.drawable.shape_quality_2);
        } else if (value < 701) {
            return context.getResources().getDrawable(R.drawable.shape_quality_3);
        } else {
            return value < 1201 ? context.getResources().getDrawable(R.drawable.shape_quality_4) : context.getResources().getDrawable(R.drawable.shape_quality_5);
        }
    }

    /**
     * Returns the same five drawables with the bounds 161, 201, 301 and 401, so 180 gives
     * shape_quality_2 here but shape_quality_1 in getAqiDrawable. Null or empty text throws
     * NumberFormatException.
     */
    public static Drawable getAqiDrawableStrict(String aqi, Context context) {
        int value = Integer.parseInt(aqi);
        if (value < 161) {
            return context.getResources().getDrawable(R.drawable.shape_quality_1);
        } else if (value < 201) {
            return context.getResources().getDrawable(R.drawable.shape_quality_2);
        } else if (value < 301) {
            return context.getResources().getDrawable(R.drawable.shape_quality_3);
        } else {
            return value < 401 ? context.getResources().getDrawable(R.drawable.shape_quality_4) : context.getResources().getDrawable(R.drawable.shape_quality_5);
        }
    }

    /**
     * Null maps to 0 and the first drawable, but an empty string reaches Integer.parseInt and
     * throws NumberFormatException. The bounds 51, 151, 251 and 351 are exclusive; for example,
     * 300 fails the first three tests and gets shape_quality_4.
     */
    public static Drawable getHumidityDrawable(String value, Context context) {
        int humidity = value == null ? 0 : Integer.parseInt(value);
        if (humidity < 51) {
            return context.getResources().getDrawable(R.drawable.shape_quality_1);
        } else if (humidity < 151) {
            return context.getResources().getDrawable(R.drawable.shape_quality_2);
        } else if (humidity < 251) {
            return context.getResources().getDrawable(R.drawable.shape_quality_3);
        } else {
            return humidity < 351 ? context.getResources().getDrawable(R.drawable.shape_quality_4) : context.getResources().getDrawable(R.drawable.shape_quality_5);
        }
    }

    /**
     * Uses the same case table as getDayNightWeatherIcon with three differences: the hour comes
     * from TimeUtil.getCurrentHour, unlisted codes fall back to icon_weather_qing_day_light
     * instead of ic_home_sun, and codes 13 and 14 use icon_weather_xiaoxue_light. The hour is read
     * once before the switch and only affects codes 0 and 1.
     */
    @SuppressLint("SupportAnnotationUsage")
    @DrawableRes
    public static int getWeatherIcon(int code) {
        int hour = TimeUtil.getCurrentHour();
        int icon = R.mipmap.icon_weather_qing_day_light;
        switch (code) {
            case 0:
                icon = hour >= 6 && hour < 18 ? R.mipmap.icon_weather_qing_day_light : R.mipmap.icon_weather_qing_night_light;
                break;
            case 1:
                icon = hour >= 6 && hour < 18 ? R.mipmap.icon_weather_duoyun_day_light : R.mipmap.icon_weather_duoyun_night_light;
                break;
            case 2:
                icon = R.mipmap.icon_weather_yin_light;
                break;
            case 3:
                icon = R.mipmap.icon_weather_xiaoyu_light;
                break;
            case 4:
            case 5:
                icon = R.mipmap.icon_weather_leizhenyu_light;
                break;
            case 6:
                icon = R.mipmap.icon_weather_yujiaxue_light;
                break;
            case 7:
                icon = R.mipmap.icon_weather_xiaoyu_light;
                break;
            case 8:
                icon = R.mipmap.icon_weather_zhongyu_light;
                break;
            case 9:
                icon = R.mipmap.icon_weather_dayu_light;
                break;
            case 10:
            case 11:
            case 12:
                icon = R.mipmap.icon_weather_baoyu_light;
                break;
            case 13:
            case 14:
                icon = R.mipmap.icon_weather_xiaoxue_light;
                break;
            case 15:
                icon = R.mipmap.icon_weather_zhongxue_light;
                break;
            case 16:
                icon = R.mipmap.icon_weather_daxue_light;
                break;
            case 17:
                icon = R.mipmap.icon_weather_baoxue_light;
                break;
            case 18:
                icon = R.mipmap.icon_weather_mai_light;
                break;
            case 19:
                icon = R.mipmap.icon_weather_xiaoyu_light;
                break;
            case 20:
                icon = R.mipmap.icon_weather_mai_light;
                break;
            case 21:
                icon = R.mipmap.icon_weather_zhongyu_light;
                break;
            case 22:
                icon = R.mipmap.icon_weather_dayu_light;
                break;
            case 23:
            case 24:
            case 25:
                icon = R.mipmap.icon_weather_baoyu_light;
                break;
            case 26:
                icon = R.mipmap.icon_weather_zhongxue_light;
                break;
            case 27:
                icon = R.mipmap.icon_weather_daxue_light;
                break;
            case 28:
                icon = R.mipmap.icon_weather_baoxue_light;
                break;
            case 29:
            case 30:
            case 31:
                icon = R.mipmap.icon_weather_mai_light;
                break;
            case 53:
                icon = R.mipmap.icon_weather_mai_light;
                break;
        }
        return icon;
    }

    /**
     * Tests for substrings in a fixed order and returns the string resource of the first match, so
     * the order decides when a title has several keywords. For example, a title containing both
     * "暴雨" and "大风" yields R.string.baoyu, because "暴雨" is tested first. A title matching none of
     * the fifteen keywords returns an empty string, and a null title throws NullPointerException
     * at the first contains call.
     */
    public static String getWeatherAlertName(String title, Context context) {
        if (title.contains("台风")) {
            return context.getResources().getString(R.string.taifeng);
        } else if (title.contains("暴雨")) {
            return context.getResources().getString(R.string.baoyu);
        } else if (title.contains("暴雪")) {
            return context.getResources().getString(R.string.baoxue);
        } else if (title.contains("寒潮")) {
            return context.getResources().getString(R.string.hanchao);
        } else if (title.contains("大风")) {
            return context.getResources().getString(R.string.dafeng);
        } else if (title.contains("沙尘暴")) {
            return context.getResources().getString(R.string.shachenbao);
        } else if (title.contains("高温")) {
            return context.getResources().getString(R.string.gaowen);
        } else if (title.contains("干旱")) {
            return context.getResources().getString(R.string.ganhan);
        } else if (title.contains("雷电")) {
            return context.getResources().getString(R.string.leidian);
        } else if (title.contains("冰雹")) {
            return context.getResources().getString(R.string.bingbao);
        } else if (title.contains("霜冻")) {
            return context.getResources().getString(R.string.shuangdong);
        } else if (title.contains("大雾")) {
            return context.getResources().getString(R.string.dawu);
        } else if (title.contains("霾")) {
            // This single-character test comes after the "大雾" test, so a title containing both
            // gets the dawu string.
            return context.getResources().getString(R.string.mai);
        } else if (title.contains("结冰")) {
            return context.getResources().getString(R.string.daoluojiebing);
        } else {
            return title.contains("森林火险") ? context.getResources().getString(R.string.shenlinhuoxian) : "";
        }
    }

    /**
     * Returns a color int rather than a drawable, with the same empty-to-0 rule and the same
     * bounds 36, 76, 116 and 151 as getAqiLevelText, so the label and the color fall in matching
     * bands for one input. For example, "150" gives the shape_quality_4 color and "151" gives
     * shape_quality_5.
     */
    public static int getQualityColor(String aqi, Context context) {
        int value = !TextUtils.isEmpty(aqi) ? Integer.parseInt(aqi) : 0;
        if (value < 36) {
            return context.getResources().getColor(R.color.shape_quality_1);
        } else if (value < 76) {
            return context.getResources().getColor(R.color.shape_quality_2);
        } else if (value < 116) {
            return context.getResources().getColor(R.color.shape_quality_3);
        } else {
            return value < 151 ? context.getResources().getColor(R.color.shape_quality_4) : context.getResources().getColor(R.color.shape_quality_5);
        }
    }

    /**
     * The bounds 151, 501, 651 and 801 are exclusive, so 500 gives shape_quality_2 and 501 gives
     * shape_quality_3. Null or empty text throws NumberFormatException.
     */
    public static Drawable getIndexDrawable(String index, Context context) {
        int value = Integer.parseInt(index);
        if (value < 151) {
            return context.getResources().getDrawable(R.drawable.shape_quality_1);
        } else if (value < 501) {
            return context.getResources().getDrawable(R.drawable.shape_quality_2);
        } else if (value < 651) {
            return context.getResources().getDrawable(R.drawable.shape_quality_3);
        } else {
            return value < 801 ? context.getResources().getDrawable(R.drawable.shape_quality_4) : context.getResources().getDrawable(R.drawable.shape_quality_5);
        }
    }

    /**
     * Matches the color word exactly. Any other value, including an empty string, falls to the red
     * background, which is also what the red case returns. A null color throws
     * NullPointerException, because a switch on a String calls hashCode on it.
     */
    public static Drawable getAlertColorBackground(String color, Context context) {
        switch (color) {
            case "橙色":
                return context.getResources().getDrawable(R.drawable.shape_home_progress_orange_bg);
            case "红色":
                return context.getResources().getDrawable(R.drawable.shape_home_progress_red_bg);
            case "蓝色":
                return context.getResources().getDrawable(R.drawable.shape_home_progress_blue_bg);
            case "黄色":
                return context.getResources().getDrawable(R.drawable.shape_home_progress_yellow_bg);
            default:
                return context.getResources().getDrawable(R.drawable.shape_home_progress_red_bg);
        }
    }

    public static void bindWeatherAlert(TextView alertTag, TextView alertTitle, Weather weather) {
        // A null or empty alert list hands both views to weather.hideAlertViews and returns
        // without setting their text here. Otherwise only the first alert is shown.
        if (weather.getAlert() == null || weather.getAlert().size() <= 0) {
            weather.hideAlertViews(alertTag, alertTitle);
            return;
        }
        Weather.AlertBen alertBen = weather.getAlert().get(0);
        // The title joins the two alert fields and the "预警" suffix. A null field appears as the
        // text "null" through string concatenation.
        alertTitle.setText(alertBen.getAlarmTp1() + alertBen.getAlarmTp2() + "预警");
        // getAlarmTp1 feeds the keyword lookup and getAlarmTp2 feeds the color lookup. An
        // unrecognized Tp1 therefore leaves the tag text empty, while an unrecognized Tp2 still
        // gives a red background.
        alertTag.setText(getWeatherAlertName(alertBen.getAlarmTp1(), alertTag.getContext()));
        alertTag.setBackground(getAlertColorBackground(alertBen.getAlarmTp2(), alertTag.getContext()));
    }

    /**
     * Drawable counterpart of getQualityColor: it uses the same empty-to-0 rule and the same
     * bounds and returns shape_quality_1 through shape_quality_5. For example, "115" gives
     * shape_quality_3 and "116" gives shape_quality_4.
     */
    public static Drawable getAqiDrawableBasic(String aqi, Context context) {
        int value = !TextUtils.isEmpty(aqi) ? Integer.parseInt(aqi) : 0;
        if (value < 36) {
            return context.getResources().getDrawable(R.drawable.shape_quality_1);
        } else if (value < 76) {
            return context.getResources().getDrawable(R.drawable.shape_quality_2);
        } else if (value < 116) {
            return context.getResources().getDrawable(R.drawable.shape_quality_3);
        } else {
            return value < 151 ? context.getResources().getDrawable(R.drawable.shape_quality_4) : context.getResources().getDrawable(R.drawable.shape_quality_5);
        }
    }

    /**
     * Code 0 and every unlisted code keep bg_weather_qing. Codes 3 to 5, 7 to 12, 19 and 21 to 25
     * share bg_weather_yu. Codes 6, 13 to 17 and 26 to 28 share bg_weather_snow. Codes 20, 29 to
     * 31 and 53 share bg_weather_mai, and 18 alone gets bg_weather_wu.
     */
    public static int getWeatherBackground(int code) {
        int res = R.mipmap.bg_weather_qing;
        switch (code) {
            case 1:
                res = R.mipmap.bg_weather_duoyun;
                break;
            case 2:
                res = R.mipmap.bg_weather_yin;
                break;
            case 3:
            case 4:
            case 5:
                res = R.mipmap.bg_weather_yu;
                break;
            case 6:
                res = R.mipmap.bg_weather_snow;
                break;
            case 7:
                res = R.mipmap.bg_weather_yu;
                break;
            case 8:
                res = R.mipmap.bg_weather_yu;
                break;
            case 9:
                res = R.mipmap.bg_weather_yu;
                break;
            case 10:
            case 11:
            case 12:
                res = R.mipmap.bg_weather_yu;
                break;
            case 13:
                res = R.mipmap.bg_weather_snow;
                break;
            case 14:
                res = R.mipmap.bg_weather_snow;
                break;
            case 15:
                res = R.mipmap.bg_weather_snow;
                break;
            case 16:
                res = R.mipmap.bg_weather_snow;
                break;
            case 17:
                res = R.mipmap.bg_weather_snow;
                break;
            case 18:
                res = R.mipmap.bg_weather_wu;
                break;
            case 19:
                res = R.mipmap.bg_weather_yu;
                break;
            case 20:
                res = R.mipmap.bg_weather_mai;
                break;
            case 21:
                res = R.mipmap.bg_weather_yu;
                break;
            case 22:
                res = R.mipmap.bg_weather_yu;
                break;
            case 23:
            case 24:
            case 25:
                res = R.mipmap.bg_weather_yu;
                break;
            case 26:
                res = R.mipmap.bg_weather_snow;
                break;
            case 27:
                res = R.mipmap.bg_weather_snow;
                break;
            case 28:
                res = R.mipmap.bg_weather_snow;
                break;
            case 29:
            case 30:
            case 31:
                res = R.mipmap.bg_weather_mai;
                break;
            case 53:
                res = R.mipmap.bg_weather_mai;
                break;
        }
        return res;
    }

    /**
     * Uses the same labels and bounds as getAqiLevelText, but only null maps to 0; an empty string
     * reaches Integer.parseInt and throws NumberFormatException.
     */
    public static String getAqiLevelLabel(String aqi) {
        int value = aqi == null ? 0 : Integer.parseInt(aqi);
        if (value < 36) {
            return "优质";
        } else if (value < 76) {
            return "良好";
        } else if (value < 116) {
            return "轻度";
        } else {
            return value < 151 ? "中度" : "重度";
        }
    }

    /**
     * Int version of getAqiDrawableBasic with no parsing, so negative values also land in
     * shape_quality_1 and Integer.MAX_VALUE lands in shape_quality_5.
     */
    public static Drawable getAqiDrawableByValue(int value, Context context) {
        if (value < 36) {
            return context.getResources().getDrawable(R.drawable.shape_quality_1);
        } else if (value < 76) {
            return context.getResources().getDrawable(R.drawable.shape_quality_2);
        } else if (value < 116) {
            return context.getResources().getDrawable(R.drawable.shape_quality_3);
        } else {
            return value < 151 ? context.getResources().getDrawable(R.drawable.shape_quality_4) : context.getResources().getDrawable(R.drawable.shape_quality_5);
        }
    }

    /**
     * Uses the AQI bounds 36, 76, 116 and 151 but chooses from shape_quality_6 to
     * shape_quality_10; for example, 120 gives shape_quality_9. Null maps to 0, while empty text
     * throws NumberFormatException.
     */
    public static Drawable getQualityDrawableAlt(String aqi, Context context) {
        int value = aqi != null ? Integer.parseInt(aqi) : 0;
        if (value < 36) {
            return context.getResources().getDrawable(R.drawable.shape_quality_6);
        } else if (value < 76) {
            return context.getResources().getDrawable(R.drawable.shape_quality_7);
        } else if (value < 116) {
            return context.getResources().getDrawable(R.drawable.shape_quality_8);
        } else {
            return value < 151 ? context.getResources().getDrawable(R.drawable.shape_quality_9) : context.getResources().getDrawable(R.drawable.shape_quality_10);
        }
    }

    /**
     * Has its own case table, unlike getDayNightWeatherIcon. Here code 1 is the icon_weather_qing
     * day/night pair and code 2 the duoyun pair, with daytime again running from 6 to 17
     * inclusive. Codes 0, 19 to 32 and any other unlisted value return ic_home_sun. For example,
     * code 0 gives ic_home_sun here but a qing icon in getDayNightWeatherIcon.
     */
    public static int getWeatherIconByCodeAndHour(int code, int hour) {
        int icon = R.mipmap.ic_home_sun;
        switch (code) {
            case 1:
                icon = hour >= 6 && hour < 18 ? R.mipmap.icon_weather_qing_day_light : R.mipmap.icon_weather_qing_night_light;
                break;
            case 2:
                icon = hour >= 6 && hour < 18 ? R.mipmap.icon_weather_duoyun_day_light : R.mipmap.icon_weather_duoyun_night_light;
                break;
            case 3:
                icon = R.mipmap.icon_weather_yin_light;
                break;
            case 4:
                icon = R.mipmap.icon_weather_xiaoyu_light;
                break;
            case 5:
            case 6:
            case 7:
                icon = R.mipmap.icon_weather_baoyu_light;
                break;
            case 8:
                icon = R.mipmap.icon_weather_xiaoyu_light;
                break;
            case 9:
                icon = R.mipmap.icon_weather_leizhenyu_light;
                break;
            case 10:
                icon = R.mipmap.icon_weather_yujiaxue_light;
                break;
            case 11:
                icon = R.mipmap.icon_weather_xiaoxue_light;
                break;
            case 12:
                icon = R.mipmap.icon_weather_daxue_light;
                break;
            case 13:
                icon = R.mipmap.icon_weather_baoxue_light;
                break;
            case 14:
                icon = R.mipmap.icon_weather_baoxue_light;
                break;
            case 15:
                icon = R.mipmap.icon_weather_daxue_light;
                break;
            case 16:
                icon = R.mipmap.icon_weather_baoxue_light;
                break;
            case 17:
                icon = R.mipmap.icon_weather_mai_light;
                break;
            case 18:
                icon = R.mipmap.icon_weather_dayu_light;
                break;
            case 33:
                icon = R.mipmap.icon_weather_mai_light;
                break;
        }
        return icon;
    }

    /**
     * Uses the same AQI bounds as getAqiLevelByValue but returns mipmap icons; for example, 100 is
     * below 116 and gives ic_home_yellow.
     */
    public static Drawable getHomeQualityIcon(int aqi, Context context) {
        if (aqi < 36) {
            return context.getResources().getDrawable(R.mipmap.ic_home_green);
        } else if (aqi < 76) {
            return context.getResources().getDrawable(R.mipmap.ic_home_orange);
        } else if (aqi < 116) {
            return context.getResources().getDrawable(R.mipmap.ic_home_yellow);
        } else {
            return aqi < 151 ? context.getResources().getDrawable(R.mipmap.ic_home_purple) : context.getResources().getDrawable(R.mipmap.ic_home_red);
        }
    }

    /**
     * Passes the Calendar hour of day in the default time zone, so two calls just before and after
     * 6 or 18 o'clock can return different icons for the same code.
     */
    public static int getWeatherIconNow(int code) {
        return getWeatherIconByCodeAndHour(code, Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
    }

    /**
     * Builds a one-line tip from the current hour, the first three hourly forecasts, the realtime
     * info and the AQI of weather.getWeather().get(1). Lists are indexed without checks, so
     * getWeather() needs at least two entries (three from hour 22, for tomorrow's forecast) and
     * getHourly_forecast() at least three, or an IndexOutOfBoundsException is thrown.
     */
    public static String getWeatherTip(Weather weather) {
        int hour = TimeUtil.getCurrentHour();
        // The AQI always comes from the second day entry, whatever the hour. Empty or null text
        // counts as 0, which never passes the > 100 mask tests.
        String aqi = weather.getWeather().get(1).getAqi();
        int aqiInt = !TextUtils.isEmpty(aqi) ? Integer.parseInt(aqi) : 0;
        List<Weather.HourlyForecastBean> list = weather.getHourly_forecast();
        // Three hourly infos and the realtime info are joined into one string, so a keyword in any
        // of them counts. The branches below check "雨" before "冰", so text containing both gets
        // the rain tip.
        String hourly_forecast = list.get(0).getInfo() + list.get(1).getInfo() + list.get(2).getInfo() + weather.getRealtime().getWeather().getInfo();
        // Logs the combined text at debug level under a tag of dashes.
        Log.d(" ----- ", hourly_forecast);
        // The hour ranges are tested in order and the first match wins: 6 to 10, 12 to 13, 17 to
        // 19, 19 to 20, then 22 and later. Hour 19 already matches the 17 to 19 range, so the 19
        // to 20 branch is reached only at 20. Hours 0 to 5, 11, 14 to 16 and 21 fall to the final
        // generic rain or hail tip.
        if (hour >= 6 && hour <= 10) {
            if (hourly_forecast.contains("雨")) {
                return "今天有可能下雨，记得带伞哦";
            } else if (hourly_forecast.contains("冰")) {
                return "今天有可能下冰雹，尽量减少出门哦！";
            } else {
                // The mask test is strictly above 100, so an AQI of exactly 100 gives the no-rain
                // tip. Only this morning mask tip embeds the raw AQI text.
                return aqiInt > 100 ? "今日空气质量" + aqi + "，出门记得戴口罩" : "今日没有降雨，放心出门吧";
            }
        } else if (hour >= 12 && hour <= 13) {
            if (hourly_forecast.contains("雨")) {
                return "未来两个小时可能有雨，记得带伞出门哦";
            } else if (hourly_forecast.contains("冰")) {
                return "今天有可能下冰雹，尽量减少出门哦！";
            } else {
                return aqiInt > 100 ? "空气质量差，出门记得戴口罩" : "未来两个小时没有降雨，出去吃个午饭吧";
            }
        } else if (hour >= 17 && hour <= 19) {
            if (hourly_forecast.contains("雨")) {
                return "未来两个小时可能有雨，下班路上注意防滑";
            } else if (hourly_forecast.contains("冰")) {
                return "今天有可能下冰雹，尽量减少出门哦！";
            } else if (aqiInt > 100) {
                return "空气质量差，下班的时候戴上口罩吧";
            } else {
                return "未来两个小时没有降雨，轻松下班吧";
            }
        } else if (hour >= 19 && hour <= 20) {
            if (hourly_forecast.contains("雨")) {
                return "下雨了，还在加班吗，回家注意安全哦";
            } else if (hourly_forecast.contains("冰")) {
                return "今天有可能下冰雹，尽量减少出门哦！";
            } else {
                return aqiInt > 100 ? "空气质量差，出门记得戴上口罩" : "天气晴朗，开窗透透风吧";
            }
        } else {
            if (hour >= 22 && hour <= 24) {
                // Tomorrow's text is the second element of the day list of the third weather
                // entry, so that list needs two elements. In this branch the tip depends only on
                // this text, not on the hourly or realtime text.
                String tomorrow_weather = weather.getWeather().get(2).getInfo().getDay().get(1);
                if (tomorrow_weather.contains("雨")) {
                    return "明天可能有降雨哦，记得提醒ta带伞哦，晚安";
                } else if (tomorrow_weather.contains("冰")) {
                    return "明天有可能下冰雹，尽量减少出门哦！";
                } else {
                    return "明天没有降雨，睡个好觉吧，晚安";
                }
            } else if (hourly_forecast.contains("雨")) {
                return "未来两个小时可能有雨，出门记得带伞哦";
            } else {
                // The hail tip appears only when the combined text has no "雨".
                return hourly_forecast.contains("冰") ? "未来两个小时可能下冰雹，尽量减少出门哦！" : "未来两个小时没有降雨，放心出行吧";
            }
        }
    }

    /**
     * Matches the color word exactly. Unknown words share shape_warning_huangse with the yellow
     * case, and a null level throws NullPointerException from the String switch. The fallback here
     * is yellow, while getAlertColorBackground falls back to red.
     */
    public static Drawable getWarningDrawable(String level, Context context) {
        switch (level) {
            case "橙色":
                return context.getResources().getDrawable(R.drawable.shape_warning_chengse);
            case "红色":
                return context.getResources().getDrawable(R.drawable.shape_warning_hongse);
            case "蓝色":
                return context.getResources().getDrawable(R.drawable.shape_warning_lanse);
            case "黄色":
                return context.getResources().getDrawable(R.drawable.shape_warning_huangse);
            default:
                return context.getResources().getDrawable(R.drawable.shape_warning_huangse);
        }
    }

    /**
     * Tests the name for fifteen keywords in a fixed order and then picks an icon by color word
     * within the first keyword found. The order differs from getWeatherAlertName, which tests "台风"
     * first, so a name with both "结冰" and "台风" gets an icon_1 icon here but the taifeng name
     * there. A name without any keyword returns icon_15_3 and ignores the level. A null name
     * throws NullPointerException, and so does a null level once a keyword has matched.
     */
    @DrawableRes
    public static int getWarningIconRes(String name, String level) {
        // This default equals the "黄色" result for "森林火险".
        int icon = R.mipmap.icon_15_3;
        if (name.contains("结冰")) {
            switch (level) {
                case "橙色":
                    return R.mipmap.icon_1_2;
                case "红色":
                    return R.mipmap.icon_1_1;
                case "黄色":
                    return R.mipmap.icon_1_3;
                default:
                    return R.mipmap.icon_1_1;
            }
        } else if (name.contains("大雾")) {
            switch (level) {
                case "橙色":
                    return R.mipmap.icon_2_2;
                case "红色":
                    return R.mipmap.icon_2_1;
                case "黄色":
                    return R.mipmap.icon_2_3;
                default:
                    // Unlisted colors, including "蓝色", fall back to icon_2_3, the yellow result,
                    // while the "结冰" block falls back to its red result.
                    return R.mipmap.icon_2_3;
            }
        } else if (name.contains("霜冻")) {
            switch (level) {
                case "橙色":
                    return R.mipmap.icon_3_2;
                case "蓝色":
                    return R.mipmap.icon_3_4;
                case "黄色":
                    return R.mipmap.icon_3_3;
                default:
                    // "霜冻" has no "红色" case, so a red level falls to the default icon_3_3.
                    return R.mipmap.icon_3_3;
            }
        } else if (name.contains("冰雹")) {
            switch (level) {
                case "橙色":
                    return R.mipmap.icon_4_2;
                case "红色":
                    return R.mipmap.icon_4_1;
                default:
                    // "冰雹" has no "黄色" or "蓝色" case; both fall to icon_4_1, the red result.
                    return R.mipmap.icon_4_1;
            }
        } else if (name.contains("雷电")) {
            switch (level) {
                case "红色":
                    return R.mipmap.icon_5_1;
                case "黄色":
                    return R.mipmap.icon_5_3;
                default:
                    return R.mipmap.icon_5_1;
            }
        } else if (name.contains("干旱")) {
            switch (level) {
                case "红色":
                    return R.mipmap.icon_6_1;
                case "橙色":
                    return R.mipmap.icon_6_2;
                default:
                    return R.mipmap.icon_6_1;
            }
        } else if (name.contains("高温")) {
            switch (level) {
                case "红色":
                    return R.mipmap.icon_7_1;
                case "黄色":
                    return R.mipmap.icon_7_3;
                default:
                    return R.mipmap.icon_7_1;
            }
        } else if (name.contains("沙尘暴")) {
            switch (level) {
                case "橙色":
                    return R.mipmap.icon_8_2;
                case "红色":
                    return R.mipmap.icon_8_1;
                case "黄色":
                    return R.mipmap.icon_8_3;
                default:
                    return R.mipmap.icon_8_1;
            }
        } else if (name.contains("大风")) {
            switch (level) {
                case "橙色":
                    return R.mipmap.icon_9_2;
                case "红色":
                    return R.mipmap.icon_9_1;
                case "蓝色":
                    return R.mipmap.icon_9_4;
                case "黄色":
                    return R.mipmap.icon_9_3;
                default:
                    return R.mipmap.icon_9_1;
            }
        } else if (name.contains("寒潮")) {
            switch (level) {
                case "橙色":
                    return R.mipmap.icon_10_2;
                case "红色":
                    return R.mipmap.icon_10_1;
                case "蓝色":
                    return R.mipmap.icon_10_4;
                case "黄色":
                    return R.mipmap.icon_10_3;
                default:
                    return R.mipmap.icon_10_1;
            }
        } else if (name.contains("暴雪")) {
            switch (level) {
                case "红色":
                    return R.mipmap.icon_11_1;
                case "蓝色":
                    return R.mipmap.icon_11_4;
                case "黄色":
                    return R.mipmap.icon_11_3;
                default:
                    // "暴雪" falls back to the blue result icon_11_4, and "橙色" has no case here, so
                    // it also gets icon_11_4.
                    return R.mipmap.icon_11_4;
            }
        } else if (name.contains("暴雨")) {
            switch (level) {
                case "橙色":
                    return R.mipmap.icon_12_2;
                case "红色":
                    return R.mipmap.icon_12_1;
                case "蓝色":
                    return R.mipmap.icon_12_4;
                case "黄色":
                    return R.mipmap.icon_12_3;
                default:
                    return R.mipmap.icon_12_1;
            }
        } else if (name.contains("台风")) {
            switch (level) {
                case "橙色":
                    return R.mipmap.icon_13_2;
                case "红色":
                    return R.mipmap.icon_13_1;
                case "蓝色":
                    return R.mipmap.icon_13_4;
                case "黄色":
                    return R.mipmap.icon_13_3;
                default:
                    return R.mipmap.icon_13_1;
            }
        } else if (name.contains("霾")) {
            switch (level) {
                case "橙色":
                    return R.mipmap.icon_14_2;
                case "红色":
                    return R.mipmap.icon_14_1;
                case "黄色":
                    return R.mipmap.icon_14_3;
                default:
                    return R.mipmap.icon_14_1;
            }
        } else if (name.contains("森林火险")) {
            switch (level) {
                case "橙色":
                    return R.mipmap.icon_15_2;
                case "红色":
                    return R.mipmap.icon_15_1;
                case "黄色":
                    return R.mipmap.icon_15_3;
                default:
                    return R.mipmap.icon_15_1;
            }
        } else {
            return icon;
        }
    }

    /**
     * Sets the view's image rather than its background, so unlisted codes show
     * getWeatherBackground's bg_weather_qing default.
     */
    public static void setWeatherBackground(int code, ImageView imageView) {
        imageView.setImageResource(getWeatherBackground(code));
    }

    public static String getAqiLevelByValue(int value) {
        // The same bands as getAqiLevelText and getHomeQualityIcon.
        if (value < 36) {
            return "优质";
        } else if (value < 76) {
            return "良好";
        } else if (value < 116) {
            return "轻度";
        } else {
            // For example, 150 gives "中度" and 151 gives "重度".
            return value < 151 ? "中度" : "重度";
        }
    }
}
