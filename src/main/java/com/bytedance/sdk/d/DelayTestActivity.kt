/*
 * Runs a PingTool test when the screen opens and on each tap of the again button, and shows a
 * testing text until the result gives the average latency, packet counts and loss.
 */
package com.bytedance.sdk.d

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.ads.BaseActivity
import com.ads.PingTool
import com.pelvitec.tools.ui.view.MyTitleBar

/** Measures the latency with PingTool: the average round trip and the packets answered. */
class DelayTestActivity : BaseActivity() {
    private lateinit var result: TextView
    private lateinit var again: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_net_tool)
        findViewById<MyTitleBar>(R.id.title_bar).setTitle(getString(R.string.wifi_delay))
        result = findViewById(R.id.tv_tool_result)
        again = findViewById(R.id.tv_tool_action)
        again.setText(R.string.delay_again)
        again.setOnClickListener { test() }
        test()
    }

    private fun test() {
        result.setText(R.string.delay_testing)
        // Hiding the button while a test runs keeps a second ping from starting until this one
        // reports.
        again.visibility = View.GONE
        // The views are updated through runOnUiThread, so this works whichever thread the callback
        // arrives on; an empty avg is taken to mean no reply.
        PingTool().pingNetwork { ping ->
            runOnUiThread {
                result.text = if (ping.avg.isEmpty()) "没有收到回应" else
                    "延迟 ${ping.avg}\n发送 ${ping.transmitted} 个包，收到 ${ping.received} 个\n丢包 ${ping.packetLoss}"
                again.visibility = View.VISIBLE
            }
        }
    }
}
