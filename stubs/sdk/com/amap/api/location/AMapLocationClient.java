/*
 * Stand-in for AMap's location client (com.amap.api.location), which no registry serves. It hands
 * on to Android: the newest last known fix from LocationManager, and the place names for it from
 * Geocoder. The result comes to the listener on the main thread; without the location permission
 * or a fix, its error code is 12.
 */
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;

public class AMapLocationClient {
    private final Context context;
    private AMapLocationListener listener;

    public AMapLocationClient(Context context) {
        this.context = context;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    /**
     * Options are ignored: one result per start, whereas AMap by default keeps locating.
     */
    public void setLocationOption(AMapLocationClientOption option) {
    }

    /** Releases the client: a fix under way no longer reaches the listener. */
    public void onDestroy() {
        listener = null;
    }

    public void startLocation() {
        final AMapLocation result = new AMapLocation();
        LocationManager manager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        Location fix = null;
        try {
            for (String provider : manager.getAllProviders()) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (fix == null || location.getTime() > fix.getTime())) {
                    fix = location;
                }
            }
        } catch (SecurityException e) {
            fix = null;
        }
        if (fix == null) {
            result.errorCode = 12;
            result.errorInfo = "no location fix";
        } else {
            // Provider's WGS-84 coordinates; AMap gives GCJ-02 in mainland China.
            result.latitude = fix.getLatitude();
            result.longitude = fix.getLongitude();
            try {
                List<Address> places = new Geocoder(context).getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
                if (places != null && !places.isEmpty()) {
                    Address place = places.get(0);
                    result.province = place.getAdminArea();
                    result.city = place.getLocality();
                    result.district = place.getSubLocality();
                    result.street = place.getThoroughfare();
                    result.address = place.getAddressLine(0);
                    result.cityCode = place.getPostalCode();
                }
            } catch (IOException e) {
                result.errorCode = 4;
                result.errorInfo = e.getMessage();
            }
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onLocationChanged(result);
                }
            }
        });
    }
}
