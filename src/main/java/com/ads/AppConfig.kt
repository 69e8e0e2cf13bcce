/*
 * Gives static access to the App instance and reads build meta-data. app and channel return
 * objects for callers that chain through them.
 */
package com.ads

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import com.pelvitec.os.App

/** The application and this build's distribution channel. */
object AppConfig {
    fun getApplication(): Application = App.instance

    /**
     * app returns the AppState object.
     */
    val app get() = AppState

    val channel get() = this

    /**
     * This channel's build leaves Baidu's user-action reporting out: the manifest's
     * "privacy_allowed" meta-data, false when absent.
     */
    fun isPrivacyAllowed(context: Context): Boolean =
        context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            .metaData?.getBoolean("privacy_allowed", false) ?: false
}
