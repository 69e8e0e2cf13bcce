/*
 * Holds one session, created when the companion is first used, so every get() in a process returns
 * that same session.
 */
package com.ads

import java.util.UUID

/** This run of the app: an id and when it began. */
class Session private constructor(val id: String, val startedAt: Long) {
    companion object {
        private val current = Session(UUID.randomUUID().toString(), System.currentTimeMillis())

        fun get() = current
    }
}
