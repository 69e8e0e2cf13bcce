/*
 * Reads the connected network's scan result once and maps its cipher type to a verdict shown under
 * the network's name.
 */
package com.bytedance.sdk.d

import android.os.Bundle
import android.widget.TextView
import com.ads.BaseActivity
import com.ads.WifiUtil
import com.pelvitec.tools.ui.view.MyTitleBar

/** Checks the security of the connected Wi-Fi from its capabilities: open, WEP or WPA. */
class SafeTextActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_net_tool)
        findViewById<MyTitleBar>(R.id.title_bar).setTitle(getString(R.string.wifi_safe))
        val network = WifiUtil.connectedScanResult()
        // The subject is null exactly when there is no scan result, so the null branch stands for
        // no Wi-Fi and the other branches always have a network to name.
        findViewById<TextView>(R.id.tv_tool_result).text = when (network?.let { WifiUtil.getCipherType(it.capabilities) }) {
            null -> "未连接 Wi-Fi，无法检测"
            WifiUtil.CipherType.WIFICIPHER_NOPASS -> "${network.SSID}\n开放网络，没有加密，不安全"
            WifiUtil.CipherType.WIFICIPHER_WEP -> "${network.SSID}\nWEP 加密，安全性较低"
            WifiUtil.CipherType.WIFICIPHER_WPA -> "${network.SSID}\nWPA 加密，安全"
        }
    }
}
