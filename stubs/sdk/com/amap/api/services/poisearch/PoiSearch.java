/*
 * Stand-in for AMap's place search (com.amap.api.services.poisearch), which no registry serves. It
 * hands on to Android's Geocoder: the places named by the keyword in the city. The result comes to
 * the listener on the main thread, with code 1000 (found) or an empty list and code 1800.
 */
package com.amap.api.services.poisearch;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
    private final Context context;
    private final Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.context = context;
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        new Geocoder(context).getFromLocationName(query.city + " " + query.keyword, query.pageSize, new Geocoder.GeocodeListener() {
            @Override
            public void onGeocode(List<Address> places) {
                ArrayList<PoiItem> pois = new ArrayList<>();
                for (Address place : places) {
                    pois.add(new PoiItem(place));
                }
                deliver(pois, 1000);
            }

            @Override
            public void onError(String errorMessage) {
                deliver(new ArrayList<PoiItem>(), 1800);
            }
        });
    }

    private void deliver(final ArrayList<PoiItem> pois, final int code) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPoiSearched(new PoiResult(pois), code);
                }
            }
        });
    }

    public static class Query {
        final String keyword;
        final String city;
        int pageSize = 20;

        /**
         * The category is ignored here; AMap also narrows the search by it.
         */
        public Query(String keyword, String category, String city) {
            this.keyword = keyword;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int code);

        void onPoiItemSearched(PoiItem item, int code);
    }
}
