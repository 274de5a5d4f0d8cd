/*
 * Stand-in for AMap's place of interest (com.amap.api.services.core), which no registry serves.
 * It is made from an android.location.Address that Geocoder found.
 */
package com.amap.api.services.core;

import android.location.Address;

public class PoiItem {
    private final Address place;

    public PoiItem(Address place) {
        this.place = place;
    }

    public String getTitle() {
        return place.getFeatureName();
    }

    public String getProvinceName() {
        return place.getAdminArea();
    }

    public String getCityName() {
        return place.getLocality();
    }

    public String getAdName() {
        return place.getSubLocality();
    }

    public String getSnippet() {
        return place.getThoroughfare();
    }

    public LatLonPoint getLatLonPoint() {
        return new LatLonPoint(place.getLatitude(), place.getLongitude());
    }

    /**
     * Postal code here, not AMap's own city code.
     */
    public String getCityCode() {
        return place.getPostalCode();
    }
}
