/*
 * Turns on a home-screen widget provider chosen by the app's build. refreshWidgetIfNeeded checks
 * three conditions in turn: the provider state, the add_one_widget flag and a widget_style of 1.
 * Only then does it resolve a provider name from string resources, map that name to a provider
 * class, enable the class through WidgetUtil and stop the Ticker.
 */
package com.ads

import com.pelvitec.tools.BuildConfig
import com.pelvitec.tools.R
import com.pelvitec.tools.widget.WidgetCalendarProvider
import com.pelvitec.tools.widget.WidgetWifiProvider

object WidgetProviderHelper {
    /**
     * Holds the name chosen by the last runInBackground; it stays as first set until then.
     */
    var providerName = ""

    private fun runInBackground() {
        runSafely {
            providerName = resolveProviderName()
            val providerClass = getWidgetProviderClass(providerName)
            providerClass?.let {
                WidgetUtil.setEnable(App.getApp(), it, providerName)
                Ticker.getInstance().stop()
            }
        }
    }

    /**
     * The clean provider name is chosen only when the application id equals one fixed id; every
     * other build gets the wifi name.
     */
    private fun resolveProviderName(): String {
        return if (BuildConfig.APPLICATION_ID == "com.android.jjql") {
            AppUtil.getContext().getString(R.string.clean_provider_name)
        } else {
            AppUtil.getContext().getString(R.string.wifi_provider_name)
        }
    }

    /**
     * Any name that matches neither string resource gives null, and then nothing is enabled.
     */
    fun getWidgetProviderClass(type: String): Class<*>? {
        if (type == AppUtil.getContext().getString(R.string.clean_provider_name)) {
            return WidgetCalendarProvider::class.java
        } else if (type == AppUtil.getContext().getString(R.string.wifi_provider_name)) {
            return WidgetWifiProvider::class.java
        }
        return null
    }

    fun refreshWidgetIfNeeded() {
        if (!WidgetUtil.isProviderEnabled(App.getApp())) {
            return
        }
        if (PrefsHelper.getBoolean("add_one_widget", false)) {
            return
        }
        val widgetStyle = PrefsHelper.getInt("widget_style", 0)
        if (widgetStyle != 1) {
            return
        }
        runInBackground()
    }
}
