/*
 * A static list that any code may replace; it stays null until first assigned.
 */
package com.ads;

import com.dradenix.weather.bean.CityManageSQL;

import java.util.List;

/** The stored cities, read from CityManageSQL when the app starts and when the weather tab hears of an add or a delete. */
public final class AppCache {
    public static List<CityManageSQL> cities;

    private AppCache() {
    }
}
