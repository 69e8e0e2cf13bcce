/*
 * Base for calendar pagers: it holds a Context and a CalendarConfig, exposes a fixed base page and
 * the config's start day, and leaves the page-to-day mapping and the mode to subclasses.
 */
package com.ads;

import android.content.Context;

/**
 * The pages of an endless calendar: the base page, in the middle of the range, shows the
 * config's start day, and a subclass maps every page to its first day.
 */
public abstract class WeekCalendarBase {

    /**
     * Half of Integer.MAX_VALUE is 1073741823, which leaves over a billion pages on each side of
     * the base page.
     */
    private static final int BASE_PAGE = Integer.MAX_VALUE / 2;

    protected final Context context;
    private final CalendarConfig calendarConfig;

    public WeekCalendarBase(Context context, CalendarConfig calendarConfig) {
        this.context = context;
        this.calendarConfig = calendarConfig;
    }

    public int getBasePage() {
        return BASE_PAGE;
    }

    /**
     * The day shown at the base page.
     */
    public CalendarDay getCalendarData() {
        return calendarConfig.getStartDay();
    }

    public abstract CalendarDay getPageItem(int pageIndex);

    public abstract CalendarMode getCalendarType();
}
