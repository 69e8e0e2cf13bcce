/*
 * Counts the app's started screens to tell when the user returns from the background, and then
 * opens the splash through ARouter with "HotSplash" set, over whichever screen starts first.
 * attach must run before any screen starts, since it resets the state and registers the callbacks.
 * setForeground lets a cold-start splash stop a hot one from stacking on top of it.
 */
package com.ads

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Tracks whether the app is in the foreground. When the user comes back to it from the background,
 * the splash opens over where the user was, with the extra "HotSplash", unless a splash is already
 * under way (setForeground).
 */
object ForegroundTracker : Application.ActivityLifecycleCallbacks {
    val instance get() = this

    private var started = 0
    private var wasInBackground = false
    private var splashInForeground = false

    /** Starts tracking the activities of app, which has none yet. */
    fun attach(app: Application) {
        started = 0
        wasInBackground = false
        splashInForeground = false
        app.registerActivityLifecycleCallbacks(this)
    }

    /** A cold-start splash is showing (true) or gone (false). */
    fun setForeground(foreground: Boolean) {
        splashInForeground = foreground
    }

    /** One of the app's screens is started. */
    fun isActive() = started > 0

    /** Ends a hot splash: the user goes back to where they were. */
    fun launchMain(activity: Activity) = activity.finish()

    override fun onActivityStarted(activity: Activity) {
        // Moving to another of the app's screens starts the next one before the last one stops, so
        // the count stays above zero. Example: Home takes the count from 1 to 0 and sets
        // wasInBackground; coming back takes it from 0 to 1 and opens the splash, unless the
        // screen that started is SplashActivity itself.
        if (started++ == 0 && wasInBackground && !splashInForeground && activity !is SplashActivity) {
            ARouter.getInstance().build("/main/SplashActivity").withBoolean("HotSplash", true).navigation(activity)
        }
    }

    override fun onActivityStopped(activity: Activity) {
        // wasInBackground stays true from then on, so every later return from the background opens
        // the splash.
        if (--started == 0) wasInBackground = true
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
