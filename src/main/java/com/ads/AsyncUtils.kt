/*
 * An object whose members delegate to the top-level helper functions, giving callers one holder to
 * reach them through. Only the short toast duration is available here.
 */
package com.ads

import android.app.Activity
import android.view.View

/** The helpers of AppUtils.kt under the names their Kotlin callers use. */
object AsyncUtils {
    fun runSafely(func: Callback<Unit>) = com.ads.runSafely(func)

    fun runDelayed(time: Long, func: Callback<Unit>) = com.ads.runDelayed(time, func)

    fun showToast(str: String) = com.ads.showToast(str)

    fun setViewVisible(view: View, visible: Boolean) = view.setViewVisible(visible)

    fun isLocationPermissionDenied(activity: Activity) = activity.isPermissionDeniedLoction()

    fun isStoragePermissionDenied(activity: Activity) = activity.isPermissionDeniedSave()
}
