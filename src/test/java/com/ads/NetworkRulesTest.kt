/*
 * Pins WifiUtil.getCipherType and SpeedTester.computeSpeed with example inputs.
 */
package com.ads

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rules the Wi-Fi tools rest on: a network's security from its capabilities, the speed from bytes and seconds. */
@RunWith(RobolectricTestRunner::class)
class NetworkRulesTest {

    @Test
    fun theCipherTypeComesFromTheCapabilities() {
        // WPA2-PSK gives the WPA type, WEP gives WEP, and a string with neither, such as [ESS]
        // alone, means no password.
        assertEquals(WifiUtil.CipherType.WIFICIPHER_WPA, WifiUtil.getCipherType("[WPA2-PSK-CCMP][RSN-PSK-CCMP][ESS]"))
        assertEquals(WifiUtil.CipherType.WIFICIPHER_WEP, WifiUtil.getCipherType("[WEP][ESS]"))
        assertEquals(WifiUtil.CipherType.WIFICIPHER_NOPASS, WifiUtil.getCipherType("[ESS]"))
    }

    @Test
    fun theSpeedIsMegabitsASecondAndNothingWithoutTime() = runBlocking {
        // 250,000 bytes in 1 s are 2,000,000 bits, so 2.0 Mbit/s; 125,000 bytes in 3 s give 0.333,
        // expected as exactly 0.33; zero seconds yields 0.
        assertEquals(2.0, SpeedTester.computeSpeed(250_000, 1.0), 0.0)
        assertEquals(0.33, SpeedTester.computeSpeed(125_000, 3.0), 0.0)
        assertEquals(0.0, SpeedTester.computeSpeed(0, 0.0), 0.0)
    }
}
