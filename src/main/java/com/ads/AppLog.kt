/*
 * Sends info-level lines to Android's log under the given tag.
 */
package com.ads

import android.util.Log

/** The app's log lines. */
object AppLog {
    fun info(tag: String, msg: String) {
        Log.i(tag, msg)
    }
}
