/*
 * A settable hook that, when non-null, replaces how a parked thread is woken.
 */
package com.ads

/** Takes over the unparking of event-loop threads when set, as a test clock does; null: LockSupport. */
internal var timeSource: TimeSource? = null

internal fun interface TimeSource {
    fun unpark(thread: Thread)
}
