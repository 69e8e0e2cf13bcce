/*
 * An immutable value fixed in the constructor; being Serializable lets it ride in an Intent, as
 * AddCityActivity returns it under "KEY".
 */
package com.dradenix.weather.bean;

import java.io.Serializable;

/** A city of the city list: its weather code, name and province. */
public class CityInfo implements Serializable {
    private final String code;
    private final String name;
    private final String province;

    public CityInfo(String code, String name, String province) {
        this.code = code;
        this.name = name;
        this.province = province;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getProvince() {
        return province;
    }
}
