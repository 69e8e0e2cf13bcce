package com.ads;

/**
 * What a CalendarChangeListener is told happened to the calendar.
 */
public class CalendarEvent {
}
