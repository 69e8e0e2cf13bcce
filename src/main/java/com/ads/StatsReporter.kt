/*
 * Sends one of two event names, depending on whether the start was hot.
 */
package com.ads

/** Reports a session to the app's statistics through Analytics. */
object StatsReporter {
    fun report(session: Session, hotStart: Boolean) =
        Analytics.instance.onEvent(if (hotStart) "session_hot_start" else "session_start", AppContext.getContext())
}
