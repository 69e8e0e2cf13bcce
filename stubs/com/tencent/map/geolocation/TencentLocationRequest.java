// Stand-in for the Tencent location SDK (not served): how a request locates. The stand-in has one
// way to locate, so the settings are taken and have no effect.
package com.tencent.map.geolocation;

public class TencentLocationRequest {

    public static TencentLocationRequest create() {
        return new TencentLocationRequest();
    }

    public TencentLocationRequest setRequestLevel(int requestLevel) {
        return this;
    }

    public TencentLocationRequest setAllowGPS(boolean allowGps) {
        return this;
    }
}
