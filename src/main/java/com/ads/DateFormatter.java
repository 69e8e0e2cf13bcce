/*
 * Formats a millisecond time in the device's default time zone, making a new SimpleDateFormat on
 * each call so that callers share no formatter.
 */
package com.ads;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** A time in milliseconds as a date and time of day. */
public final class DateFormatter {
    private DateFormatter() {
    }

    public static String format(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date(time));
    }
}
