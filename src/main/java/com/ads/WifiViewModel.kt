/*
 * Holds the Wi-Fi tab's LiveData state, its permission step, random numbers, hint strings and a
 * shared one-shot event for detail taps.
 */
package com.ads

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.bytedance.sdk.d.R
import com.bytedance.sdk.d.WifiBean

/** The Wi-Fi tab's state: what its list shows, the permission step, and the hints of an empty list. */
class WifiViewModel : ViewModel() {
    /** Scanning, no network, Wi-Fi to turn on, no network found, or the networks found. */
    enum class State { SCAN, NO_NETWORK, OPEN_WIFI, NO_FIND_WIFI, SET_DATA }

    val state = MutableLiveData<State>()

    /** 1: every permission granted; 2: location only; 3: the others only; 4: none. */
    val permissionState = MutableLiveData<Int>()

    /**
     * Both ends are included, so randomBetween(1, 3) gives 1, 2 or 3; a from greater than to
     * throws.
     */
    fun randomBetween(from: Int, to: Int) = (from..to).random()

    fun scanHint(activity: Activity): String = activity.getString(R.string.wifi_hint_scan)

    fun noNetworkHint(activity: Activity): String = activity.getString(R.string.wifi_hint_no_network)

    fun openWifiHint(activity: Activity): String = activity.getString(R.string.wifi_hint_open_wifi)

    fun noWifiHint(activity: Activity): String = activity.getString(R.string.wifi_hint_no_wifi)

    fun hasLocationAccess(activity: Activity) = PermissionHelper.hasPermissions(activity, PermissionHelper.locationPermissions())

    companion object {
        /**
         * The network whose details are asked for (a tap on a row's details). A tap is delivered
         * once, so a tab that starts observing later does not reopen an earlier one's details.
         */
        val wifiSelected = object : MutableLiveData<WifiBean>() {
            // This flag is shared by every observer, because wifiSelected lives in the companion
            // object.
            private var pending = false

            // Each observer is wrapped so it forwards a value only while pending is set, and
            // clears the flag first. A tab that starts observing after a tap still gets the stored
            // value from LiveData but drops it, and with two observers only the first one called
            // receives the value.
            override fun observe(owner: LifecycleOwner, observer: Observer<in WifiBean>) =
                super.observe(owner) { if (pending) { pending = false; observer.onChanged(it) } }

            override fun setValue(value: WifiBean?) {
                // pending is raised before dispatch so the wrappers let this value through;
                // postValue also ends up here, on the main thread.
                pending = true
                super.setValue(value)
            }
        }
    }
}
