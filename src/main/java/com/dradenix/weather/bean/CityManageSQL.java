/*
 * Holds one saved city as a LitePal table row: its names, code, default flag, cached weather text
 * and JSON, plus two static queries over that table. queryCityManageSQL looks up a single row by
 * cityCode, and findAllData loads every row and puts the default city first. Most getters return
 * the stored value as it is; getRiqi and getWendu reshape theirs.
 */
package com.dradenix.weather.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

import org.litepal.LitePal;
import org.litepal.crud.LitePalSupport;

/**
 * 城市管理数据库bean类
 */
public class CityManageSQL extends LitePalSupport implements Serializable {

    /** 查询是否存在这个城市的数据 */
    public static CityManageSQL queryCityManageSQL(String cityCode) {
        //返回查询的城市数据
        // Returns the first matching row, or null when there is none.
        return LitePal.where("cityCode=?", cityCode).findFirst(CityManageSQL.class);
    }

    /**
     * 返回所有数据，默认数据放在第一个位置，其他不需要置顶
     */
    public static List<CityManageSQL> findAllData() {
        // A null or empty result comes back unchanged, and so does a list whose first row is
        // already the default.
        List<CityManageSQL> cities = LitePal.findAll(CityManageSQL.class);
        if (cities == null || cities.size() == 0) {
            return cities;
        }
        if (cities.get(0).getIsDefault()) {
            return cities;
        }
        //默认城市移到首位
        for (int i = 0; i < cities.size(); i++) {
            // The first default row found is removed and reinserted at index 0, and the others
            // keep their order: for rows A, B (default), C the result is B, A, C. If no row is
            // marked default, the loop finds nothing and the list comes back in table order.
            if (cities.get(i).getIsDefault()) {
                CityManageSQL defaultCity = cities.get(i);
                cities.remove(i);
                cities.add(0, defaultCity);
                return cities;
            }
        }
        return cities;
    }

    /** 行政中心 */
    private String city;
    /** 日期 */
    private String riqi;
    /** 白天 */
    private String shangWu;
    /** 区县 **/
    private String district;
    /** 夜间 */
    private String xiaWu;
    private String WeatherSection;//天气区间：25to28°
    private int WeatherState;//天气状态，多云、晴，用于周天气
    /** 城市编码 */
    private String cityCode;
    /** 标记 */
    private boolean isCompile;
    /** 默认城市 */
    private boolean isDefault;
    /** 定位添加 */
    private String isLocation;
    /** 省份 **/
    private String province;
    /** 节气节日 */
    private String standby1;
    /** 24小时预报 */
    private String standby2;
    /** 8天预报 */
    private String standby3;
    /** 是否使用默认城市作为首页 */
    private boolean isDefaultAddress;
    private long time;
    /** 城市天气json */
    private String json;
    /** 城市温度 */
    private String wendu;
    /** 是否需要刷新城市管理数据 */
    private boolean isRefresh=false;



    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getDistrict() {
        return district;
    }

    /**
     * Read by findAllData to put this row first, and by the city list's delete handler, which
     * refuses to delete a default row.
     */
    public boolean getIsDefault() {
        return isDefault;
    }

    public String getIsLocation() {
        return isLocation;
    }
    public boolean getIsRefresh(){return isRefresh;}

    public String getJson() {
        return json;
    }

    public String getProvince() {
        return province;
    }

    public String getRiqi() {
        // Never returns null: a null or empty riqi comes back as the empty string.
        return (TextUtils.isEmpty(riqi)) ? "" : riqi;
    }

    public String getStandby1() {
        return standby1;
    }

    public String getStandby2() {
        return standby2;
    }

    public String getStandby3() {
        return standby3;
    }

    public long getTime() {
        return time;
    }

    public String getWeatherSection() {
        return WeatherSection;
    }

    public int getWeatherState() {
        return WeatherState;
    }

    public String getWendu() {
        // Always appends the degree sign to the stored text, so "25" becomes "25°". A null wendu
        // gives "null°", because Java string concatenation prints null as null.
        return wendu + "°";
    }

    public boolean isCompile() {
        return isCompile;
    }

    public boolean isDefaultAddress() {
        return isDefaultAddress;
    }

    public String getShangWu() {
        return shangWu;
    }

    public String getXiaWu() {
        return xiaWu;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setCompile(boolean compile) {
        isCompile = compile;
    }

    public void setDefaultAddress(boolean defaultAddress) {
        isDefaultAddress = defaultAddress;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    /**
     * Only this object changes; other rows keep their own flag, and findAllData moves just the
     * first default row it meets.
     */
    public void setIsDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    public void setIsLocation(String location) {
        isLocation = location;
    }
    public void setIsRefresh(boolean refresh){
        isRefresh=refresh;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setRiqi(String riqi) {
        this.riqi = riqi;
    }

    public void setShangWu(String shangWu) {
        this.shangWu = shangWu;
    }

    public void setStandby1(String standby1) {
        this.standby1 = standby1;
    }

    public void setStandby2(String standby2) {
        this.standby2 = standby2;
    }

    public void setStandby3(String standby3) {
        this.standby3 = standby3;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setWeatherSection(String weatherSection) {
        WeatherSection = weatherSection;
    }

    public void setWeatherState(int weatherState) {
        WeatherState = weatherState;
    }

    public void setWendu(String wendu) {
        this.wendu = wendu;
    }

    public void setXiaWu(String xiaWu) {
        this.xiaWu = xiaWu;
    }
}
