/*
 * Keeps at most one outstanding runtime-permission request, in pending. ask answers at once when
 * everything is already granted; otherwise it stores the callback and asks the system. The
 * activity's result hook then clears pending and splits the answer into granted and denied lists.
 * The public request functions only adapt that single callback shape to listeners, callbacks or a
 * Boolean. A second request made before the first is answered replaces pending, so only the latest
 * caller hears back.
 */
package com.ads

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * Runtime permissions: checks them, asks for the missing ones and routes the answer, which the
 * activity hands to onRequestPermissionsResult (or its aliases), to the one who asked. Each request
 * ends in one call: granted when every permission is, else denied with the ones refused.
 */
object PermissionHelper {
    /**
     * Answers carrying any other request code are ignored, so the activity may forward every
     * permission result here.
     */
    private const val REQUEST_CODE = 0x5e7

    /**
     * Gives Java callers a static field holding the object.
     */
    @JvmField
    val instance = this

    private var pending: ((Boolean, Array<String>, List<String>) -> Unit)? = null

    /** Told the outcome of request: handled (isRequest: the system was asked) or denied. */
    interface PermissionResultListener {
        fun onPermissionsDenied(denied: MutableList<String>)
        fun onPermissionsHandled(isRequest: Boolean, permissions: Array<String>)
    }

    /** Told the outcome of requestPermissions, under either pair of names. */
    interface PermissionCallback {
        /**
         * These defaults forward to onResult and onDenied, so an implementer can override either
         * pair.
         */
        fun onPermissionResult(isGranted: Boolean, grantedPermission: Array<String>) = onResult(isGranted, grantedPermission)
        fun onPermissionDenied(deniedPermissions: List<String>) = onDenied(deniedPermissions)
        fun onResult(result: Boolean, permissions: Array<String>) {}
        fun onDenied(denied: List<String>) {}
    }

    fun permissions(): Array<String> = locationPermissions() + extraPermissions()

    fun locationPermissions() = arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)

    fun extraPermissions() = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)

    /** From Android 11 the system stops asking once a permission is refused twice. */
    fun needsNewApi() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R

    /**
     * A null context counts as not granted, while an empty permission array counts as granted.
     */
    fun hasPermissions(context: Context?, permissions: Array<String>): Boolean = context != null &&
        permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }

    fun check(activity: Activity, permissions: Array<String>) = hasPermissions(activity, permissions)

    fun request(activity: Activity, permissions: Array<String>, listener: PermissionResultListener) =
        ask(activity, permissions) { isRequest, granted, denied ->
            if (denied.isEmpty()) listener.onPermissionsHandled(isRequest, granted)
            else listener.onPermissionsDenied(denied.toMutableList())
        }

    fun requestPermissions(activity: Activity?, permissions: Array<String>, callback: PermissionCallback) =
        ask(activity, permissions) { _, granted, denied ->
            if (denied.isEmpty()) callback.onPermissionResult(true, granted) else callback.onPermissionDenied(denied)
        }

    fun requestPermissions(activity: Activity, permissions: Array<String>, onResult: (Boolean) -> Unit) =
        ask(activity, permissions) { _, _, denied -> onResult(denied.isEmpty()) }

    fun requestWithCallback(owner: Activity, permissions: Array<String>, onResult: (Boolean) -> Unit) =
        requestPermissions(owner, permissions, onResult)

    private fun ask(activity: Activity?, permissions: Array<String>, result: (Boolean, Array<String>, List<String>) -> Unit) {
        // A null activity gets no callback at all.
        if (activity == null) return
        if (hasPermissions(activity, permissions)) {
            // Already granted: answers synchronously with isRequest false and nothing denied.
            result(false, permissions, emptyList())
            return
        }
        pending = result
        ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE)
    }

    fun onRequestPermissionsResult(activity: Activity?, requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode != REQUEST_CODE) return
        val result = pending ?: return
        // Cleared before the callback runs, so a callback that starts a new request keeps its own
        // pending entry.
        pending = null
        // Results are matched by index, and a missing grant result counts as denied, as with the
        // empty arrays of a cancelled request. For example, [A, B] with [GRANTED, DENIED] gives
        // denied [B] and granted [A].
        val denied = permissions.filterIndexed { i, _ -> grantResults.getOrNull(i) != PackageManager.PERMISSION_GRANTED }
        result(true, permissions.filter { it !in denied }.toTypedArray(), denied)
    }

    fun handleRequestResult(activity: Activity?, requestCode: Int, permissions: Array<String>, grantResults: IntArray) =
        onRequestPermissionsResult(activity, requestCode, permissions, grantResults)

    fun handleResult(activity: Activity?, requestCode: Int, permissions: Array<String>, grantResults: IntArray) =
        onRequestPermissionsResult(activity, requestCode, permissions, grantResults)
}
