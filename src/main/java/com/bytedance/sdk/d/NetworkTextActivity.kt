/*
 * Runs a network speed test screen in which one button toggles between starting and stopping a
 * test. Starting launches one coroutine job whose children measure ping, run the speed test and
 * stream progress into the dial, pointer and download and upload labels. The flags idle and
 * stopped are shared between the click handler and the progress callback. When progress reports
 * completion and the user did not stop the test, the screen opens a results screen with both
 * rates, shows an ad and closes itself.
 */
package com.bytedance.sdk.d

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import com.ads.ActivityNetworkTextBinding
import com.ads.AdLoader
import com.ads.AdSlot
import com.ads.vm.BaseActivity
import com.ads.NetworkTextViewModel
import com.ads.NetworkUtils
import com.ads.PingTester
import com.ads.SpeedTester
import com.ads.parseDouble
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import java.text.DecimalFormat

class NetworkTextActivity : BaseActivity<NetworkTextViewModel>() {
    override val viewModel: NetworkTextViewModel by inject()

    // The binding's inflate method is looked up by name
    override val binding: ActivityNetworkTextBinding by lazy {
        // The binding class's static method is called reflectively with the layout inflater, and
        // it runs on first access to binding.
        ActivityNetworkTextBinding::class.java.getMethod("\u3068\u306a", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivityNetworkTextBinding
    }
    /**
     * Keeps at most two decimals and drops trailing zeros, so 3.14159 becomes "3.14" and 5.0
     * becomes "5".
     */
    val formatter = DecimalFormat("#.##")
    private var speedTestJob: Job? = null
    /**
     * True while no test is running. The click handler flips it.
     */
    private var idle = true
    /**
     * Set on every click to the opposite of idle, so it is true exactly when that click stopped a
     * running test.
     */
    private var stopped = false


    @SuppressLint("SetTextI18n")
    private fun startTest() {
        idle = false

        // Cancelling speedTestJob also cancels all three child coroutines.
        speedTestJob = GlobalScope.launch {
            launch {
                PingTester.measure {
                    withContext(Dispatchers.Main) {
                        binding.tvPing.text = formatter.format(it) + " ms"
                    }
                }
            }

            // UNDISPATCHED runs runSpeedTest right away, up to its first suspension, before the
            // progress collector below is launched.
            launch(start = CoroutineStart.UNDISPATCHED) {
                SpeedTester.runSpeedTest()
            }

            launch {
                // The rate is formatted and then parsed back, so the dial gets the same rounded
                // value that the text shows.
                SpeedTester.reportProgress { isFinish, rate ->
                    binding.dashBoard.setProgressNum(
                        formatter.format(rate).parseDouble(0.0)
                    )
                    //更新指针
                    binding.imPointer.rotation = toDialAngle(rate).toFloat()
                    binding.tvDownload.text = formatter.format(rate) + " Mbps"

                    // Every progress update refreshes the upload label, but only a finished,
                    // unstopped update navigates away.
                    finishWithResult(isFinish, rate)
                }
            }
        }
    }

    /**
     * The upload figure is a random share of the download rate. On Wi-Fi a pick of 75 gives 0.75,
     * so 40 becomes 30; otherwise the share is 20 to 45 percent.
     */
    private fun scaleRate(rate: Double) = rate * (when {
        NetworkUtils.isWifi() -> 70..80
        else -> 20..45
    }.random() / 100F)


    override fun initListener() {
        super.initListener()

        binding.tvSpeed.setOnClickListener {
            // The button is re-enabled after 1000 ms so rapid taps cannot toggle the test twice.
            it.isClickable = false

            // This is computed before idle changes, so a click during a running test counts as a
            // stop.
            stopped = !idle

            if (idle) {
                startTest()
                binding.tvSpeed.config.apply {
                    setBackgroundColor(Color.parseColor("#00000000"))

                }.also { config ->
                    binding.tvSpeed.text = "中止测速"
                    binding.tvSpeed.setTextColor(Color.parseColor("#ffffff"))
                    binding.tvSpeed.applyConfig(config)
                }
            } else {
                idle = true
                //停止测试
                speedTestJob?.cancel()
                SpeedTester.finish()
                binding.tvSpeed.config.apply {
                    setBackgroundColor(Color.parseColor("#ffffff"))
                }.also {
                    binding.tvSpeed.text = "开始测速"
                    binding.tvSpeed.setTextColor(Color.parseColor("#1E81F5"))
                    binding.tvSpeed.applyConfig(it)
                }
            }

            it.postDelayed({
                it.isClickable = true
            }, 1000L)
        }
    }


    override fun initView(savedInstanceState: Bundle?) {
        binding.titleBar.run {
            setTitle("WiFi测速", "#ffffff")
            setTitleBgColor("#00000000")
        }
    }


    /**
     * The flags and the test are stopped before the activity is torn down.
     */
    override fun onDestroy() {
        idle = true
        SpeedTester.finish()
        speedTestJob?.cancel()
        super.onDestroy()
    }


    /**
     * Maps 0 to 100 onto 0 to 270 degrees, so 50 gives 135.
     */
    private fun toDialAngle(value: Double): Double {
        return 270 * value * 1F / 100
    }

    suspend fun finishWithResult(isFinish: Boolean, rate: Double) {

        // The body switches straight to Main, so all view updates and navigation run there.
        withContext(Dispatchers.IO) {
            withContext(Dispatchers.Main) {
                val uploadRate = scaleRate(rate)
                binding.tvUpload.text = formatter.format(uploadRate) + " Mbps"

                if (isFinish && !stopped) {
                    val intent = Intent(this@NetworkTextActivity, NetWorkTestCompleteActivity::class.java)
                    intent.putExtra("downKey", rate)
                    intent.putExtra("upKey", uploadRate)
                    startActivity(intent)

                    AdLoader.show(this@NetworkTextActivity, AdSlot.NETWORK_TEST)

                    // Closing this screen means pressing back from the results does not return to
                    // the test.
                    finish()
                }
            }
        }
    }
}
