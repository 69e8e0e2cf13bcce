/*
 * Turns system connectivity and Wi-Fi broadcasts into two callbacks: one for the kind of network
 * and one for Wi-Fi events. As a lifecycle observer it registers its receiver on the application
 * context at ON_START, reports the current state at once, and unregisters at ON_STOP, so it only
 * reports while started. Listeners must be set before ON_START to get those first reports, and
 * each setter replaces the previous listener.
 */
package com.bytedance.sdk.d

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.ads.AppContext
import com.ads.NetworkUtils
import com.ads.WifiUtil

/**
 * Follows the phone's network while its lifecycle is started: tells the network state (Wi-Fi,
 * mobile or none) and the Wi-Fi events. When it starts it tells the current state, Wi-Fi on or off
 * and a Wi-Fi connection, then each change the system broadcasts.
 */
class NetworkChangesHelp : LifecycleEventObserver {
    enum class NetworkState { NO_NETWORK, WIFI, MOBILE }

    enum class WifiEvent { WIFI_OPEN, WIFI_CLOSE, CONNECTION, CONNECTED, DISCONNECT, SCAN, WRONG_PASSWORD }

    private var networkListener: ((NetworkState) -> Unit)? = null
    private var wifiListener: ((WifiEvent) -> Unit)? = null

    fun onNetworkStateChanged(listener: (NetworkState) -> Unit) {
        networkListener = listener
    }

    fun onWifiEventChanged(listener: (WifiEvent) -> Unit) {
        wifiListener = listener
    }

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // the state at registering is told from the managers instead
            if (isInitialStickyBroadcast) return
            when (intent.action) {
                ConnectivityManager.CONNECTIVITY_ACTION -> tellNetworkState()
                // A missing extra reads as -1, and the enabling, disabling and unknown states
                // match no branch, so only Wi-Fi fully on or fully off is reported.
                WifiManager.WIFI_STATE_CHANGED_ACTION -> when (intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, -1)) {
                    WifiManager.WIFI_STATE_ENABLED -> wifiListener?.invoke(WifiEvent.WIFI_OPEN)
                    WifiManager.WIFI_STATE_DISABLED -> wifiListener?.invoke(WifiEvent.WIFI_CLOSE)
                }
                // A missing NetworkInfo gives null, which, like the other states, falls to the
                // empty branch.
                WifiManager.NETWORK_STATE_CHANGED_ACTION -> when (intent.getParcelableExtra<NetworkInfo>(WifiManager.EXTRA_NETWORK_INFO)?.state) {
                    NetworkInfo.State.CONNECTING -> wifiListener?.invoke(WifiEvent.CONNECTION)
                    NetworkInfo.State.CONNECTED -> wifiListener?.invoke(WifiEvent.CONNECTED)
                    NetworkInfo.State.DISCONNECTED -> wifiListener?.invoke(WifiEvent.DISCONNECT)
                    else -> {}
                }
                WifiManager.SCAN_RESULTS_AVAILABLE_ACTION -> wifiListener?.invoke(WifiEvent.SCAN)
                // A missing error extra reads as 0, so only an authentication error reports a
                // wrong password.
                WifiManager.SUPPLICANT_STATE_CHANGED_ACTION ->
                    if (intent.getIntExtra(WifiManager.EXTRA_SUPPLICANT_ERROR, 0) == WifiManager.ERROR_AUTHENTICATING) {
                        wifiListener?.invoke(WifiEvent.WRONG_PASSWORD)
                    }
            }
        }
    }

    private fun tellNetworkState() {
        // Availability is checked first, so WIFI or MOBILE is reported only when a network is
        // usable.
        networkListener?.invoke(when {
            !NetworkUtils.isNetworkAvailable() -> NetworkState.NO_NETWORK
            NetworkUtils.isWifi() -> NetworkState.WIFI
            else -> NetworkState.MOBILE
        })
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        val context = AppContext.getContext()
        if (event == Lifecycle.Event.ON_START) {
            val filter = IntentFilter()
            listOf(ConnectivityManager.CONNECTIVITY_ACTION, WifiManager.WIFI_STATE_CHANGED_ACTION, WifiManager.NETWORK_STATE_CHANGED_ACTION,
                WifiManager.SCAN_RESULTS_AVAILABLE_ACTION, WifiManager.SUPPLICANT_STATE_CHANGED_ACTION).forEach(filter::addAction)
            // Every ON_START registers and every ON_STOP unregisters, and the lifecycle keeps
            // these paired; an unregister without a matching register would throw
            // IllegalArgumentException.
            context.registerReceiver(receiver, filter)
            tellNetworkState()
            wifiListener?.invoke(if (WifiUtil.isWifiEnabled()) WifiEvent.WIFI_OPEN else WifiEvent.WIFI_CLOSE)
            // The first reports come in a set order: the network kind, then Wi-Fi on or off, then
            // CONNECTED when the phone is on Wi-Fi.
            if (NetworkUtils.isWifi()) wifiListener?.invoke(WifiEvent.CONNECTED)
        } else if (event == Lifecycle.Event.ON_STOP) {
            context.unregisterReceiver(receiver)
        }
    }
}
