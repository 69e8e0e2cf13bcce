/*
 * Parses text dates in the default time zone with Locale.US.
 */
package com.ads

import java.text.SimpleDateFormat
import java.util.Locale

object DateUtils {
    /**
     * Returns the object itself, for callers that write DateUtils.formatter.parse.
     */
    val formatter get() = this

    /** The time in milliseconds that text gives in pattern, or 0 when it does not parse. */
    fun parse(text: String, pattern: String): Long =
        runCatching { SimpleDateFormat(pattern, Locale.US).parse(text)?.time }.getOrNull() ?: 0L
}
