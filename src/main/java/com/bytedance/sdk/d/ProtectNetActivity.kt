/*
 * Builds a two-line connection report once, in onCreate: mobile data when NetworkUtils says the
 * device is not on Wi-Fi, otherwise the Wi-Fi name and the encryption WifiUtil reads from the
 * connected scan result's capabilities string.
 */
package com.bytedance.sdk.d

import android.os.Bundle
import android.widget.TextView
import com.ads.BaseActivity
import com.ads.NetworkUtils
import com.ads.WifiUtil
import com.pelvitec.tools.ui.view.MyTitleBar

/** Shows what protects the connection: the network it goes through and its encryption. */
class ProtectNetActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_net_tool)
        findViewById<MyTitleBar>(R.id.title_bar).setTitle(getString(R.string.wifi_protect))
        val network = WifiUtil.connectedScanResult()
        findViewById<TextView>(R.id.tv_tool_result).text = when {
            !NetworkUtils.isWifi() -> "连接：移动网络\n加密：运营商网络加密"
            network == null -> "连接：Wi-Fi\n加密：未知"
            else -> "连接：Wi-Fi ${network.SSID}\n加密：" + when (WifiUtil.getCipherType(network.capabilities)) {
                WifiUtil.CipherType.WIFICIPHER_NOPASS -> "无，数据未受保护"
                WifiUtil.CipherType.WIFICIPHER_WEP -> "WEP"
                WifiUtil.CipherType.WIFICIPHER_WPA -> "WPA"
            }
        }
    }
}
