package com.ads

internal object TimeUnits {
    private const val NANOS_PER_MILLI = 1_000_000L
    /**
     * The largest millisecond count whose nanosecond product still fits in a Long.
     */
    private const val MAX_MILLIS = Long.MAX_VALUE / NANOS_PER_MILLI
    private const val MAX_DELAY_MILLIS = Long.MAX_VALUE / 2
    val removedTaskMarker = Marker("REMOVED_TASK")
    val closedEmptyMarker = Marker("CLOSED_EMPTY")
    /** Converts a nanosecond time value to milliseconds */
    fun nanosToMillis(timeNanos: Long): Long = timeNanos / NANOS_PER_MILLI

    /**
     * Converts a delay in milliseconds to nanoseconds.
     * Non-positive delays give 0, delays too large to fit into a Long give `Long.MAX_VALUE`.
     */
    fun millisToNanos(timeMillis: Long): Long = when {
        timeMillis <= 0 -> 0
        // For example, 5 ms gives 5_000_000 ns.
        timeMillis >= MAX_MILLIS -> Long.MAX_VALUE
        else -> timeMillis * NANOS_PER_MILLI
    }
}
