/*
 * Measures download throughput in megabits per second by streaming test files from a base URL and
 * counting the bytes. runSpeedTest resets the shared state, reads each URL in turn and updates
 * speed after every chunk. reportProgress, running in another coroutine, polls speed and finished
 * and passes them to a callback on the main thread. finish stops a test early, but the flag is
 * checked only after a read returns.
 */
package com.ads

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield
import java.math.BigDecimal
import java.math.RoundingMode
import java.net.HttpURLConnection
import java.net.URL
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSocketFactory

object SpeedTester {
    @Volatile
    var speed = 0.0
        private set
    private var lastUpdateTime = 0L;
    private var totalBytes = 0
    private var startTime = 0L
    private var elapsedSeconds = 0.0
    private var connection: HttpsURLConnection? = null
    private var BASE_URL = AppContext.getContext().getString(com.pelvitec.tools.R.string.speed_test_url)
    /**
     * The test ends at the first chunk read after this many seconds have passed.
     */
    private var testDurationSeconds = 8 //8秒
    var speedSamplesList = ArrayList<Double>()
        private set
    @Volatile
    private var finished = true
    /**
     * BigDecimal rejects NaN and infinity, so a zero elapsed time yields 0.0 here instead of
     * throwing. For example, 3.14159 with places 2 gives 3.14.
     */
    private fun roundTo(value: Double, places: Int): Double {
        require(places >= 0)
        var bd: BigDecimal
        try {
            bd = BigDecimal(value)
        } catch (e: Exception) {
            return 0.0
        }
        bd = bd.setScale(places, RoundingMode.HALF_UP)
        return bd.toDouble()
    }
    fun finish() {
        finished = true
    }
    suspend fun runSpeedTest() {
        finished = false
        totalBytes = 0
        speedSamplesList.clear()
        val downloadUrl: MutableList<String> = ArrayList<String>()
        downloadUrl.add(BASE_URL + "speedtest")
        downloadUrl.add(BASE_URL + "hongbao1.gif")
        startTime = System.currentTimeMillis()
        lastUpdateTime = 0
        elapsedSeconds = 0.0
        totalBytes = 0
        speed = 0.0
        // Suspends once the test counts as running, so that a caller that starts this undispatched
        // reports progress only from then on.
        yield()
        // URLs are tried in order. A connection failure ends the whole test, while a non-OK
        // response or a read error moves on to the next URL.
        loop@ for (tmpUrl in downloadUrl) {
            try {
                connection = URL(tmpUrl).openConnection() as HttpsURLConnection
                connection!!.sslSocketFactory = SSLSocketFactory.getDefault() as SSLSocketFactory
                connection!!.connect()
                if (connection!!.responseCode == HttpURLConnection.HTTP_OK) {
                    try {
                        val bytes = ByteArray(10240)
                        var len: Int
                        val `in` = connection!!.inputStream
                        while (`in`.read(bytes).also { len = it } != -1) {
                            totalBytes += len
                            lastUpdateTime = System.currentTimeMillis()
                            elapsedSeconds = (lastUpdateTime - startTime) / 1000.0
                            computeSpeed(totalBytes, elapsedSeconds)
                            // Hitting the time limit or a finish() call leaves both loops, and the
                            // finally block still disconnects.
                            if (elapsedSeconds >= testDurationSeconds || finished) {
                                `in`.close()
                                connection!!.disconnect()
                                break@loop
                            }
                        }
                        `in`.close()
                        connection!!.disconnect()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace() //服务器连接失败,测速无效
                break
            } finally {
                connection?.disconnect()
            }
        }
        lastUpdateTime = System.currentTimeMillis()
        elapsedSeconds = (lastUpdateTime - startTime) / 1000.0
        // The final figure is not rounded: 2,000,000 bytes over 4 s gives 8 × 2,000,000 /
        // 1,000,000 / 4 = 4.0.
        speed = 8.0 * totalBytes / 1000000.0 / elapsedSeconds
        finished = true
    }
    suspend fun computeSpeed(downloadedByte: Int, elapsedTime: Double): Double {
        // Converts bytes to megabits per second, rounded to two places. For example, 1,250,000
        // bytes in 2.0 s gives 5.0, and a negative count gives 0.
        speed = if (downloadedByte < 0) 0.00 else roundTo(downloadedByte.toDouble() * 8f / 1000000f / elapsedTime, 2)
        return speed
    }
    suspend fun reportProgress(func: suspend CoroutineScope.(isStop: Boolean, allSpeed: Double) ->Unit) {
        // Never returns on its own, so the caller must cancel it. It reports every 100 ms while a
        // test runs and every 800 ms once the test has finished.
        while (true) {
            if (finished) {
                withContext(Dispatchers.Main) {
                    func(finished, speed)
                    // keeps reporting the final state while no new test is running
                    delay(800)
                }
            } else {
                withContext(Dispatchers.Main) {
                    func(finished, speed)
                }
                delay(100)
            }
        }
    }
}
