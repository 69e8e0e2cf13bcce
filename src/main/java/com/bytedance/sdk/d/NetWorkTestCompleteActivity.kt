/*
 * Shows the download and upload speeds passed in as double extras, formatted with at most two
 * decimals.
 */
package com.bytedance.sdk.d

import android.os.Bundle
import android.widget.TextView
import com.ads.BaseActivity
import com.pelvitec.tools.ui.view.MyTitleBar
import java.text.DecimalFormat

/** The speed test's result: the download ("downKey") and upload ("upKey") speeds in Mbps. */
class NetWorkTestCompleteActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_net_tool)
        findViewById<MyTitleBar>(R.id.title_bar).setTitle(getString(R.string.speed_result))
        // For example, 12.3456 becomes 12.35 and 5.0 becomes 5; a missing extra reads as 0.0 and
        // shows 0, and the decimal separator follows the default locale.
        val format = DecimalFormat("#.##")
        findViewById<TextView>(R.id.tv_tool_result).text = "下载 ${format.format(intent.getDoubleExtra("downKey", 0.0))} Mbps\n" +
            "上传 ${format.format(intent.getDoubleExtra("upKey", 0.0))} Mbps"
    }
}
