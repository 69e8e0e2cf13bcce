/*
 * Week-mode calendar paging where each page step moves seven days from the base page.
 */
package com.ads;

import android.content.Context;

public class WeekCalendarAdapter extends WeekCalendarBase {

    public WeekCalendarAdapter(Context context, CalendarConfig calendarConfig) {
        super(context, calendarConfig);
    }

    @Override
    public CalendarDay getPageItem(int pageIndex) {
        // Two pages after the base page ask for an offset of 14 days.
        return getCalendarData().getDayByOffset((pageIndex - getBasePage()) * 7);
    }

    @Override
    public CalendarMode getCalendarType() {
        return CalendarMode.WEEK;
    }
}
