/*
 * Plain mutable holder for one list row: every field starts null and keeps whatever the caller
 * last set, with no checks and no derived values.
 */
package com.bytedance.sdk.d;

import android.net.wifi.ScanResult;

/** A Wi-Fi network as the list shows it: its name, connection state, security, signal level and scan result. */
public class WifiBean {
    private String wifiName;
    private String state;
    private String capabilities;
    private String level;
    /**
     * The raw ScanResult the row was made from, kept beside the display strings so the caller can
     * still reach the network's full data.
     */
    private ScanResult scanResult;

    public String getWifiName() {
        return wifiName;
    }

    public void setWifiName(String wifiName) {
        this.wifiName = wifiName;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCapabilities() {
        return capabilities;
    }

    public void setCapabilities(String capabilities) {
        this.capabilities = capabilities;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public ScanResult getScanResult() {
        return scanResult;
    }

    public void setScanResult(ScanResult scanResult) {
        this.scanResult = scanResult;
    }
}
