/*
 * A single-method fun interface, so a Kotlin lambda can stand in for it.
 */
package com.ads

/** Told whether the app keeps alive (resident mode). */
fun interface KeepLiveCallback {
    fun onResult(keepAlive: Boolean)
}
