// Stand-in for the Tencent location SDK (a device service, not served): a location fix.
package com.tencent.map.geolocation;

public interface TencentLocation {
    int ERROR_OK = 0;
    int ERROR_UNKNOWN = 404;

    String getCity();

    String getProvince();

    String getDistrict();

    String getStreet();
}
