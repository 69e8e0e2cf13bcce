/*
 * Switches resident (keep-alive) mode on or off through ResidentControl and answers whether it
 * should be on. Turning it on also starts ResidentNotifyService, then refreshes the notification
 * and starts the keep-alive check.
 */
package com.ads

import android.content.Intent
import android.os.Build
import com.pelvitec.tools.daemon.ResidentNotifyService

object KeepAliveManager{
    const val KEEP_TYPE = "keep"
    fun queryKeepAlive(keepLiveCallback: KeepLiveCallback?) {
        if (keepLiveCallback == null) return
        try {
            // Reports true when the app state is active or keep_switch is 1, and false when
            // keep_switch is 0. Any other stored value gets no callback at all, and any thrown
            // error reports false.
            if (AppState.holder.isActive() || PreferenceHelper.getInt("keep_switch", 0) == 1) {
                keepLiveCallback.onResult(true)
            } else if (PreferenceHelper.getInt("keep_switch", 0) == 0) {
                keepLiveCallback.onResult(false)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            keepLiveCallback.onResult(false)
        }
    }

    fun disableResident() {
        ResidentControl.getInstance().setResident(AppConfig.app.context, false)
    }

    fun startResident() {
        ResidentControl.getInstance().setResident(AppConfig.app.context, true)
        //开启常驻通知
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                AppConfig.app.context.startForegroundService(Intent(AppConfig.app.context, ResidentNotifyService::class.java))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            try {
                AppConfig.app.context.startService(Intent(AppConfig.app.context, ResidentNotifyService::class.java))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        ResidentControl.getInstance().refreshNotification()
        ResidentControl.getInstance().startKeepAliveCheck()
    }
}
