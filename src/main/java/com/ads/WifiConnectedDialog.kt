/*
 * Fills the shared dialog_wifi layout with the connected network's details, and hides cancel so
 * OK, which dismisses, is the only button.
 */
package com.ads

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.bytedance.sdk.d.R
import com.bytedance.sdk.d.WifiBean

/** Shows the connected network: its signal, link speed and security. */
class WifiConnectedDialog(activity: Activity, private val bean: WifiBean) : BaseDialog(activity) {

    override fun setupViews() {
        setContentView(R.layout.dialog_wifi)
        findViewById<TextView>(R.id.tv_wifi_title).text = bean.wifiName
        // The link speed comes from the live connection through WifiUtil, not from bean; the other
        // lines come from bean.
        findViewById<TextView>(R.id.tv_wifi_message).text =
            "${bean.state}\n信号 ${bean.level}/4\n连接速度 ${WifiUtil.connectionInfo().linkSpeed} Mbps\n加密方式 ${bean.capabilities}"
        findViewById<View>(R.id.tv_wifi_cancel).visibility = View.GONE
        findViewById<View>(R.id.tv_wifi_ok).setOnClickListener { dismiss() }
    }
}
