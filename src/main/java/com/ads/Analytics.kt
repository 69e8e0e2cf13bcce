/*
 * Forwards named events to the statistics SDK; instance returns this same object.
 */
package com.ads

import android.content.Context
import com.umeng.analytics.MobclickAgent

/** Counts events in the app's statistics (Umeng). */
object Analytics {
    val instance get() = this

    fun onEvent(event: String, context: Context) = MobclickAgent.onEvent(context, event)
}
