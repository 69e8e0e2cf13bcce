package com.ads

import android.util.Log

/** The app's log lines. */
object Logger2 {
    fun p(tag: String, msg: String) {
        Log.i(tag, msg)
    }
}
