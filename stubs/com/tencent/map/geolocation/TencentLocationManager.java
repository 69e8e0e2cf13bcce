// Stand-in for the Tencent location SDK (a device service, not served). The device has no
// positioning here: a run sets the fix it reports (setFix) or the error (setError); with neither,
// every request reports ERROR_UNKNOWN. Like the real service, a request keeps reporting, once a
// second, until its listener is removed.
package com.tencent.map.geolocation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;

public final class TencentLocationManager {
    private static final long INTERVAL_MILLIS = 1000;
    private static final TencentLocationManager instance = new TencentLocationManager();
    private static Fix fix;
    private static int error = TencentLocation.ERROR_UNKNOWN;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<TencentLocationListener> listeners = new ArrayList<>();

    private TencentLocationManager() {
    }

    public static TencentLocationManager getInstance(Context context) {
        return instance;
    }

    /** The fix every request reports from now on. */
    public static void setFix(String city, String province, String district, String street) {
        fix = new Fix(city, province, district, street);
        error = TencentLocation.ERROR_OK;
    }

    /** The error every request reports from now on. */
    public static void setError(int code) {
        fix = null;
        error = code;
    }

    /**
     * Always returns 0, unlike the real SDK, which returns a nonzero code when updates cannot be
     * started.
     */
    public int requestLocationUpdates(TencentLocationRequest request, TencentLocationListener listener) {
        listeners.add(listener);
        handler.post(() -> report(listener));
        return 0;
    }

    public void removeUpdates(TencentLocationListener listener) {
        listeners.remove(listener);
    }

    private void report(TencentLocationListener listener) {
        if (!listeners.contains(listener)) return;
        listener.onLocationChanged(fix, error, error == TencentLocation.ERROR_OK ? "OK" : "no location");
        handler.postDelayed(() -> report(listener), INTERVAL_MILLIS);
    }

    private static final class Fix implements TencentLocation {
        private final String city, province, district, street;

        Fix(String city, String province, String district, String street) {
            this.city = city;
            this.province = province;
            this.district = district;
            this.street = street;
        }

        @Override public String getCity() { return city; }

        @Override public String getProvince() { return province; }

        @Override public String getDistrict() { return district; }

        @Override public String getStreet() { return street; }
    }
}
