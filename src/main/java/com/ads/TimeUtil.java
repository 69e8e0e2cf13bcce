/*
 * Reads the current hour on the 24-hour clock from a Calendar in the device's default time zone.
 */
package com.ads;

import java.util.Calendar;

/** The time of day. */
public final class TimeUtil {
    private TimeUtil() {
    }

    /** The hour of the day, 0 to 23. */
    public static int getCurrentHour() {
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }
}
