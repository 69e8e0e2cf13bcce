/*
 * Mirrors the weather JSON as nested read-only classes: only getters exist, so every field holds
 * what the reader of the JSON put there, and a field nothing sets stays null, or 0 for the int
 * fields. Today's and tomorrow's ranges both come from the day list through
 * InfoBeanX.getTemperatureRange, while HalfAMonthWeather, CustomLineChart and WeatherIndexUtils
 * read the daily, hourly and life lists.
 */
package com.dradenix.weather.bean;

import android.view.View;
import android.widget.TextView;

import java.util.List;

/**
 * A city's weather as the weather source sends it (JSON). The days run from yesterday: [1] is
 * today, [2] tomorrow. A day's and a night's info is [weather code, state, temperature].
 */
public class Weather {
    private Realtime realtime;
    private Pm25 pm25;
    private List<WeatherBeanX> weather;
    private List<HourlyForecastBean> hourly_forecast;
    private List<AlertBen> alert;
    private List<LifeBean> life;
    private String weatherTips;

    public Realtime getRealtime() {
        return realtime;
    }

    public Pm25 getPm25() {
        return pm25;
    }

    public List<WeatherBeanX> getWeather() {
        return weather;
    }

    public List<HourlyForecastBean> getHourly_forecast() {
        return hourly_forecast;
    }

    public List<AlertBen> getAlert() {
        return alert;
    }

    public List<LifeBean> getLife() {
        return life;
    }

    public String getWeatherTips() {
        return weatherTips;
    }

    /** Today's lowest to highest temperature. */
    public String getDayTemperatureRange() {
        // Needs a non-null day list with at least two entries, since index 1 is today; a shorter
        // list throws IndexOutOfBoundsException.
        return weather.get(1).getInfo().getTemperatureRange();
    }

    /** Tomorrow's lowest to highest temperature. */
    public String getTomorrowTemperatureRange() {
        // Same rule with index 2, so it needs at least three days.
        return weather.get(2).getInfo().getTemperatureRange();
    }

    /** With no alert, the alert's tag and title are hidden. */
    public void hideAlertViews(TextView alertTag, TextView alertTitle) {
        alertTag.setVisibility(View.GONE);
        alertTitle.setVisibility(View.GONE);
    }

    public static class Realtime {
        private Wind wind;
        private Now weather;

        public Wind getWind() {
            return wind;
        }

        public Now getWeather() {
            return weather;
        }

        public static class Wind {
            private String direct;
            private String power;

            public String getDirect() {
                return direct;
            }

            public String getPower() {
                return power;
            }
        }

        public static class Now {
            private String humidity;
            private String info;
            private String temperature;
            private int img;

            public String getHumidity() {
                return humidity;
            }

            public String getInfo() {
                return info;
            }

            public String getTemperature() {
                return temperature;
            }

            public int getImg() {
                return img;
            }
        }
    }

    /**
     * aqi is an int here, while each day's aqi in WeatherBeanX is a String.
     */
    public static class Pm25 {
        private int aqi;

        public int getAqi() {
            return aqi;
        }
    }

    public static class WeatherBeanX {
        private String date;
        private String aqi;
        private InfoBeanX info;

        public String getDate() {
            return date;
        }

        public String getAqi() {
            return aqi;
        }

        public InfoBeanX getInfo() {
            return info;
        }

        public static class InfoBeanX {
            private List<String> day;
            private List<String> night;

            public List<String> getDay() {
                return day;
            }

            public List<String> getNight() {
                return night;
            }

            /**
             * Night temperature (index 2) is the low and day temperature the high: night ["1",
             * "晴", "12"] and day ["0", "晴", "20"] give "12~20°". Both lists need at least three
             * items.
             */
            public String getTemperatureRange() {
                return night.get(2) + "~" + day.get(2) + "°";
            }
        }
    }

    public static class HourlyForecastBean {
        private String hour;
        /**
         * Kept as a String, yet CustomLineChart parses it with Integer.parseInt, so it has to be a
         * whole number such as "-3" or "21".
         */
        private String temperature;
        private String info;
        private int img;

        public String getHour() {
            return hour;
        }

        public String getTemperature() {
            return temperature;
        }

        public String getInfo() {
            return info;
        }

        public int getImg() {
            return img;
        }
    }

    public static class AlertBen {
        private String alarmTp1;
        private String alarmTp2;

        public String getAlarmTp1() {
            return alarmTp1;
        }

        public String getAlarmTp2() {
            return alarmTp2;
        }
    }

    /** A life index: its name and its level, e.g. 穿衣 较冷. */
    public static class LifeBean {
        private String name;
        private String level;

        public String getName() {
            return name;
        }

        public String getLevel() {
            return level;
        }
    }
}
