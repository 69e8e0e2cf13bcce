/*
 * Wraps the system WifiManager for scanning, saving and joining networks, toggling Wi-Fi and
 * holding Wi-Fi locks. The object keeps no state; each helper fetches the manager from the
 * application context. Joining runs connect, then getCipherType, then createWifiConfiguration,
 * which reuses a saved entry through findConfiguredNetwork and pins the BSSID from
 * getStrongestScanResults. After that, addOrUpdateNetwork saves and enables the network. The calls
 * that read saved networks return false or null unless fine location permission is granted.
 */
package com.ads

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Context.WIFI_SERVICE
import android.content.Intent
import android.content.pm.PackageManager
import android.net.wifi.ScanResult
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Build
import android.provider.Settings
import android.text.TextUtils

import androidx.core.content.ContextCompat

import kotlin.math.abs

object WifiUtil {
    @JvmOverloads
    fun getStrongestScanResults(wifiManager: WifiManager?, scan: Boolean = true): Map<String, ScanResult>? {
        val ret: MutableMap<String, ScanResult> = HashMap()
        if (wifiManager == null) {
            return ret
        }

        // startScan only requests a scan, so the list read next may come from an earlier scan.
        if (scan) wifiManager.startScan()
        val list = wifiManager.scanResults
        if (list == null) {
            return ret
        }
        for (res in list) {
            if (ret[res.SSID] == null) {
                ret[res.SSID] = res
                continue
            }
            if (abs(res.level) < abs(ret[res.SSID]!!.level)) {
                ret[res.SSID] = res
            }
        }
        return ret
    }

    fun setWifiEnabled(ctx: Context, enabled: Boolean) {
        val wifiManager = ctx.getSystemService(WIFI_SERVICE) as WifiManager
        wifiManager.isWifiEnabled = enabled
    }

    //连接wifi是需要WifiManager.addNetwork
    //当我们连接新的wifi的时候需要设距密码，需要用WifiConfiguration与密码产生一个连接配置.
    fun addOrUpdateNetwork(activity: Context?, wifiManager: WifiManager, wifiConfig: WifiConfiguration): Boolean {
        if (ContextCompat.checkSelfPermission(
                activity!!,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return false
        }
        // It stays -1 when no saved entry has the SSID, so the addNetwork below runs for a new
        // network.
        var wNetId = -1
        val configuredNetworks = wifiManager.configuredNetworks
        if (configuredNetworks != null) {
            for (wifiConfiguration in configuredNetworks) {
                // Both sides carry the quoted SSID form that createWifiConfiguration writes.
                if (wifiConfiguration.SSID == wifiConfig.SSID) {
                    wifiManager.removeNetwork(wifiConfiguration.networkId)
                    wNetId = wifiManager.updateNetwork(wifiConfig)
                    break
                }
            }
        } else {
            // If this add fails, it is tried once more below before giving up.
            wNetId = wifiManager.addNetwork(wifiConfig)
        }


        if (wNetId < 0) { // network not already configured
            wNetId = wifiManager.addNetwork(wifiConfig)
        }

        if (wNetId < 0) {
            return false
        }

        wifiManager.saveConfiguration()

        // Passing true asks the platform to disable the other saved networks so that this one is
        // joined; the return value is the enable result.
        return wifiManager.enableNetwork(wNetId, true)
    }

    fun findConfiguredNetwork(
            activity: Context?,
            wifiManager: WifiManager?,
            ssid: String
    ): WifiConfiguration? {
        if (ContextCompat.checkSelfPermission(
                activity!!,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return null
        }
        if (wifiManager == null || wifiManager.configuredNetworks == null) {
            return null
        }
        for (wifiConfiguration in wifiManager.configuredNetworks) {
            // Saved SSIDs are stored inside double quotes, so a plain ssid Home is compared as
            // "Home".
            if (wifiConfiguration.SSID == "\"$ssid\"") {
                return wifiConfiguration
            }
        }
        return null
    }

    fun getScanResults(context: Activity): List<ScanResult>? {
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return null
        } else {
            // The result comes from the application context; if the service is not a WifiManager,
            // null is returned.
            val wifiManager =
                context.applicationContext.getSystemService(WIFI_SERVICE) as? WifiManager ?: return null
            wifiManager.startScan()
            return wifiManager.scanResults
        }
    }

    fun createWifiConfiguration(
            activity: Context?,
            wifiManager: WifiManager?,
            ssid: String,
            password: String,
            type: Int
    ): WifiConfiguration {
        // A saved entry is reused when one exists, and its security bit sets are cleared so that
        // settings from an earlier type do not mix with the new one.
        var conf = findConfiguredNetwork(activity, wifiManager, ssid)
        if (conf == null) {
            conf = WifiConfiguration()
        }
        conf.allowedAuthAlgorithms.clear()
        conf.allowedGroupCiphers.clear()
        conf.allowedKeyManagement.clear()
        conf.allowedPairwiseCiphers.clear()
        conf.allowedProtocols.clear()
        conf.SSID = "\"$ssid\""
        // Each of these calls starts a scan and rebuilds the map. The BSSID is set only when the
        // SSID is seen with a non-empty BSSID.
        if (getStrongestScanResults(wifiManager) != null) {
            if (getStrongestScanResults(wifiManager)!![ssid] != null) {
                if (!TextUtils.isEmpty(getStrongestScanResults(wifiManager)!![ssid]!!.BSSID)) {
                    conf.BSSID = getStrongestScanResults(wifiManager)!![ssid]!!.BSSID
                }
            }
        }

        // Passwords are wrapped in quotes, which the platform reads as ASCII passphrases. A type
        // other than the three constants leaves only SSID and BSSID set, with no key management
        // bit.
        if (type == TYPE_OPEN) {
            conf.wepKeys[0] = ""
            conf.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE)
            conf.wepTxKeyIndex = 0
        } else if (type == TYPE_WEP) {
            conf.hiddenSSID = true
            conf.wepKeys[0] = "\"$password\""
            conf.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE)
            conf.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN)
            conf.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED)
            conf.wepTxKeyIndex = 0
        } else if (type == TYPE_WPA) {
            conf.preSharedKey = "\"$password\""
            conf.hiddenSSID = true
            conf.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN)
            conf.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP)
            conf.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK)
            conf.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP)
            conf.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP)
            conf.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP)
            conf.priority = 999999
        }

        return conf
    }

    /**
     * These values are the type argument of createWifiConfiguration and the codes carried by
     * CipherType.
     */
    const val TYPE_OPEN = 1
    const val TYPE_WEP = 2
    const val TYPE_WPA = 3

    //让其保持在上的关键的一个锁定
    fun acquireLock(wifiLock: WifiManager.WifiLock) {
        wifiLock.acquire()
    }

    //刷新锁
    fun refreshLock(wifiLock: WifiManager.WifiLock) {
        // WifiLocks are reference-counted by default, so each acquire here adds one more hold that
        // needs its own release.
        if (wifiLock.isHeld) {
            wifiLock.acquire()
        }
    }

    fun connectionInfo(): WifiInfo {
        val wifi =
                AppUtil.getContext().applicationContext.getSystemService(WIFI_SERVICE) as WifiManager
        return wifi.connectionInfo
    }

    fun disableWifi(wifiManager: WifiManager) {
        if (wifiManager.isWifiEnabled) {
            wifiManager.isWifiEnabled = false
        }
    }

    fun enableWifi(wifiManager: WifiManager) {
        if (!wifiManager.isWifiEnabled) {
            wifiManager.isWifiEnabled = true
        }
    }

    fun isWifiEnabled(): Boolean {
        val wifi =
                AppUtil.getContext().applicationContext.getSystemService(WIFI_SERVICE) as WifiManager
        return wifi.isWifiEnabled
    }

    @SuppressLint("WrongConstant")
    fun enableWifi(context: Context?) {
        if (context == null) return
        val wifi = context.applicationContext
                .getSystemService(WIFI_SERVICE) as WifiManager
        if (wifi.isWifiEnabled) {
            return
        }
        try {
            // From Android 10 apps can no longer switch Wi-Fi themselves, so the user is shown the
            // internet connectivity panel instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                context.startActivity(Intent(Settings.Panel.ACTION_INTERNET_CONNECTIVITY))
            } else {
                wifi.isWifiEnabled = true
            }
        } catch (e: Exception) {
            // If that fails, Wi-Fi settings open instead; NEW_TASK lets a non-activity context
            // start them.
            val intent = Intent(Settings.ACTION_WIFI_SETTINGS)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    fun getBssid(): String {
        val wifi =
                AppUtil.getContext().applicationContext.getSystemService(WIFI_SERVICE) as WifiManager
        val info = wifi.connectionInfo
        // The literal NULL is returned only when the manager has no connection info.
        return if (info == null) "NULL" else info.bssid
    }

    /**
     * Entries are numbered from 1, one per line, so two results give "Index_1:…" and "Index_2:…".
     */
    fun describeScanResults(list: List<ScanResult>): StringBuilder {
        val stringBuilder = StringBuilder()
        for (i in list.indices) {
            stringBuilder.append("Index_" + (i + 1) + ":")
            stringBuilder.append(list[i].toString())
            stringBuilder.append("\n")
        }
        return stringBuilder
    }

    /** The security of a network, from its scan capabilities, with the createWifiConfiguration type it takes. */
    enum class CipherType(val type: Int) { WIFICIPHER_NOPASS(TYPE_OPEN), WIFICIPHER_WEP(TYPE_WEP), WIFICIPHER_WPA(TYPE_WPA) }

    /**
     * WEP is tested before WPA, so a string with both counts as WEP. For example,
     * "[WPA2-PSK-CCMP][ESS]" gives WPA and "[ESS]" gives no password.
     */
    fun getCipherType(capabilities: String) = when {
        capabilities.contains("WEP") -> CipherType.WIFICIPHER_WEP
        capabilities.contains("WPA") -> CipherType.WIFICIPHER_WPA
        else -> CipherType.WIFICIPHER_NOPASS
    }

    /** Saves the network with the password (none for an open one) and connects to it. */
    fun connect(ssid: String, password: String?, capabilities: String): Boolean {
        val context = AppUtil.getContext()
        val conf = createWifiConfiguration(context, manager(), ssid, password ?: "", getCipherType(capabilities).type)
        return addOrUpdateNetwork(context, manager(), conf)
    }

    fun findConfiguration(ssid: String) = findConfiguredNetwork(AppUtil.getContext(), manager(), ssid)

    fun forgetNetwork(networkId: Int) = manager().removeNetwork(networkId)

    /** The saved network's WifiConfiguration.Status, or -1 when none is saved under the id. */
    fun getNetworkStatus(networkId: Int) = manager().configuredNetworks?.firstOrNull { it.networkId == networkId }?.status ?: -1

    fun disconnect() = manager().disconnect()

    fun isConnected() = NetworkUtils.isWifi()

    fun scanWifi() = manager().startScan()

    /** The latest scan's networks, the strongest result for each SSID, without starting a scan. */
    fun scanResults(): List<ScanResult> = getStrongestScanResults(manager(), false)!!.values.toList()

    /** The connected network's result in the latest scan; null when none is connected or it was not seen. */
    fun connectedScanResult() = connectionInfo().ssid.removeSurrounding("\"").let { ssid -> scanResults().firstOrNull { it.SSID == ssid } }

    /** The signal as a level from 0 to 4. */
    fun toSignalLevel(rssi: Int) = WifiManager.calculateSignalLevel(rssi, 5)

    /**
     * The cast throws if the service is not a WifiManager.
     */
    private fun manager() = AppUtil.getContext().applicationContext.getSystemService(WIFI_SERVICE) as WifiManager
}
