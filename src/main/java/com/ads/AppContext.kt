/*
 * Both getters return the same App instance, so either name works; AppUtil and App are aliases for
 * callers.
 */
package com.ads

import android.content.Context
import com.pelvitec.os.App

/** The application context, for code that has none at hand. */
object AppContext {
    @JvmStatic
    fun getContext(): Context = App.instance

    @JvmStatic
    fun getInstance(): Context = App.instance
}

typealias AppUtil = AppContext

typealias App = com.pelvitec.os.App
