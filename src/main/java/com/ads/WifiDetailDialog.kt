/*
 * Shows one network's scan details in the shared dialog_wifi layout; setWifiBean can swap the
 * bean, so one dialog can serve several networks.
 */
package com.ads

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.bytedance.sdk.d.R
import com.bytedance.sdk.d.WifiBean

/** Shows a network's details from its scan: signal, security, access point and frequency. */
class WifiDetailDialog(activity: Activity, private var bean: WifiBean) : BaseDialog(activity) {

    fun setWifiBean(bean: WifiBean) {
        this.bean = bean
    }

    override fun setupViews() {
        setContentView(R.layout.dialog_wifi)
        findViewById<View>(R.id.tv_wifi_cancel).visibility = View.GONE
        findViewById<View>(R.id.tv_wifi_ok).setOnClickListener { dismiss() }
    }

    override fun onStart() {
        // The texts are filled here because Dialog calls onStart on every show, so a reused dialog
        // shows the bean last passed to setWifiBean.
        super.onStart()
        findViewById<TextView>(R.id.tv_wifi_title).text = bean.wifiName
        findViewById<TextView>(R.id.tv_wifi_message).text =
            "信号 ${bean.level}/4\n加密方式 ${bean.capabilities}\nBSSID ${bean.scanResult?.BSSID}\n频率 ${bean.scanResult?.frequency} MHz"
    }
}
