/*
 * Immutable holder of the calendar's start day, fixed when it is created.
 */
package com.ads;

/**
 * How a calendar is set up: the day it opens at.
 */
public class CalendarConfig {

    private final CalendarDay startDay;

    public CalendarConfig(CalendarDay startDay) {
        this.startDay = startDay;
    }

    public CalendarDay getStartDay() {
        return startDay;
    }
}
