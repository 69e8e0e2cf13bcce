package com.ads;

/** What a weather update, or a shown page, tells the tab: nothing beyond that it happened. */
public class WeatherData {
}
