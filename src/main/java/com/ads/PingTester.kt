/*
 * Bridges PingTool's callback into a coroutine and reports the parsed average round trip.
 */
package com.ads

import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/** Measures the ping of the network with PingTool. */
object PingTester {
    /** Suspends while PingTool pings, then tells onResult the average round trip in ms (nothing when no answer came). */
    suspend fun measure(onResult: suspend (Number) -> Unit) {
        val result = suspendCancellableCoroutine<PingResult> { cont -> PingTool().pingNetwork { cont.resume(it) } }
        // "12ms" gives 12. A value that is not a whole number once ms is dropped, such as
        // "12.5ms", skips onResult.
        result.avg.removeSuffix("ms").toIntOrNull()?.let { onResult(it) }
    }
}
