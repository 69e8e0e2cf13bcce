/*
 * Declares one callback carrying calendar config, position, page offset, selected day and event.
 */
package com.ads;

public interface CalendarChangeListener {

    void onCalendarChange(CalendarConfig config, int position, int pageOffset, CalendarDay selected, CalendarEvent event);
}
