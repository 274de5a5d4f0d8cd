/*
 * Stand-in for AMap's location result (com.amap.api.location), which no registry serves.
 */
package com.amap.api.location;

public class AMapLocation {
    int errorCode;
    String errorInfo = "";
    String province;
    String city;
    String district;
    String street;
    String address;
    String cityCode;
    double latitude;
    double longitude;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    public String getAddress() {
        return address;
    }

    public String getCityCode() {
        return cityCode;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
