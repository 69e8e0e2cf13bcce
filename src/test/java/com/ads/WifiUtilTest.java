/*
 * Checks, with a shadowed WifiManager, how WifiUtil.INSTANCE picks access points and builds
 * network configurations. The test feeds three scan results in which "Home" appears twice.
 * getStrongestScanResults must keep the stronger signal for each SSID. createWifiConfiguration
 * must quote the SSID and key, copy that strongest BSSID, and set the key-management and
 * authentication bits that TYPE_WPA or TYPE_WEP calls for.
 */
package com.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WifiUtilTest {

    /**
     * Fills only the public fields the lookups read. level is the signal in dBm, so -45 is
     * stronger than -70.
     */
    private static ScanResult result(String ssid, String bssid, int level) {
        ScanResult result = new ScanResult();
        result.SSID = ssid;
        result.BSSID = bssid;
        result.level = level;
        return result;
    }

    @Test
    public void wpaConfigurationIsQuotedAndPinnedToTheStrongestAccessPointAndWepUsesItsKey() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        WifiManager wifi = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // "Home" has two access points, aa:aa at -70 and bb:bb at -45, so the per-SSID map must
        // keep bb:bb because -45 > -70. "Cafe" has a single entry.
        shadowOf(wifi).setScanResults(Arrays.asList(
                result("Home", "aa:aa", -70), result("Home", "bb:bb", -45), result("Cafe", "cc:cc", -60)));

        assertEquals("bb:bb", WifiUtil.INSTANCE.getStrongestScanResults(wifi).get("Home").BSSID);
        WifiConfiguration conf = WifiUtil.INSTANCE.createWifiConfiguration(activity, wifi, "Home", "secret", WifiUtil.TYPE_WPA);
        assertEquals("\"Home\"", conf.SSID);
        assertEquals("\"secret\"", conf.preSharedKey);
        // The BSSID comes from the strongest scan result for "Home", the same entry checked above,
        // so the configuration is pinned to that access point and not to aa:aa.
        assertEquals("bb:bb", conf.BSSID);
        assertTrue(conf.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_PSK));

        // WEP: the key, no key management, open or shared-key authentication
        conf = WifiUtil.INSTANCE.createWifiConfiguration(activity, wifi, "Cafe", "12345", WifiUtil.TYPE_WEP);
        // The WEP key is quoted like the SSID and stored in slot 0 of wepKeys.
        assertEquals("\"12345\"", conf.wepKeys[0]);
        assertTrue(conf.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.NONE));
        assertTrue(conf.allowedAuthAlgorithms.get(WifiConfiguration.AuthAlgorithm.OPEN));
        assertTrue(conf.allowedAuthAlgorithms.get(WifiConfiguration.AuthAlgorithm.SHARED));
    }
}
