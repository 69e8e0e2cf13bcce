/*
 * Builds a connect prompt in the shared dialog_wifi layout. WifiUtil.getCipherType on the bean's
 * capabilities decides whether a password field appears, and OK dismisses and hands the field's
 * text to onConnect.
 */
package com.ads

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.bytedance.sdk.d.R
import com.bytedance.sdk.d.WifiBean

/**
 * Asks to connect to a network: for a secured one with its password, for an open one without.
 * Connecting tells the password typed.
 */
class WifiPasswordDialog(activity: Activity, private val bean: WifiBean, private val onConnect: (String) -> Unit) : BaseDialog(activity) {

    override fun setupViews() {
        setContentView(R.layout.dialog_wifi)
        // Only WIFICIPHER_NOPASS counts as open; every other cipher type shows the password field.
        val open = WifiUtil.getCipherType(bean.capabilities) == WifiUtil.CipherType.WIFICIPHER_NOPASS
        val password = findViewById<EditText>(R.id.et_wifi_password)
        password.visibility = if (open) View.GONE else View.VISIBLE
        findViewById<TextView>(R.id.tv_wifi_title).text = bean.wifiName
        findViewById<TextView>(R.id.tv_wifi_message).text = if (open) "开放网络，无需密码" else "加密方式 ${bean.capabilities}"
        findViewById<TextView>(R.id.tv_wifi_ok).setText(R.string.wifi_connect)
        findViewById<View>(R.id.tv_wifi_cancel).setOnClickListener { dismiss() }
        findViewById<View>(R.id.tv_wifi_ok).setOnClickListener {
            // The dialog is dismissed first; for an open network the hidden field was never typed
            // in, so onConnect gets its untouched text.
            dismiss()
            onConnect(password.text.toString())
        }
    }
}
