/*
 * agreement and currentContextHolder both return this object, so callers reach the same state
 * through either name. isSynced stays false until a positive server time is stored, because the
 * stored value defaults to -1.
 */
package com.ads

import android.content.Context
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** App-wide state: the user's consent, and the app context with what is known about this build. */
object AppState {
    val agreement get() = this

    val currentContextHolder get() = this

    /** Whether the app is in use: isActive(). */
    val holder get() = ForegroundTracker

    /**
     * Reads the stored consent flag, which is false when nothing was stored.
     */
    fun isAgreed() = ConfigStore.getBoolean(PrefsHolder.agreedKey.key(), false)

    /**
     * Read on every access, so it always reflects App.instance; buildTime uses it to look up
     * package info.
     */
    val context: Context get() = AppContext.getContext()

    /** The server's time has been fetched once. */
    val isSynced: Boolean get() = getLastServerTime() > 0

    /** When this build was installed, "yyyy-MM-dd HH:mm:ss". */
    val buildTime: String
        get() = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
            .format(Date(context.packageManager.getPackageInfo(context.packageName, 0).lastUpdateTime))
}
