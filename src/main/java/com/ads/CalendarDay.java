/*
 * Immutable day value that works out offsets through GregorianCalendar and prints year, month and
 * day as zero-padded text.
 */
package com.ads;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * A day of the calendar: year, month (1 to 12) and day of the month.
 */
public final class CalendarDay {

    private final int year;
    private final int month;
    private final int day;

    public CalendarDay(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    /**
     * The day {@code days} days after this one (before it when negative).
     */
    public CalendarDay getDayByOffset(int days) {
        // Calendar months count from 0, so the month is passed as month − 1 and the + 1 below
        // restores it. Adding days rolls over months and years, so day 30 of month 12 plus 3 days
        // is day 2 of month 1 of the next year.
        Calendar calendar = new GregorianCalendar(year, month - 1, day);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return new CalendarDay(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    public String toString() {
        // The fixed US locale keeps the digits ASCII on any device locale. The parts are
        // zero-padded to 4, 2 and 2 digits.
        return String.format(Locale.US, "%04d-%02d-%02d", year, month, day);
    }
}
