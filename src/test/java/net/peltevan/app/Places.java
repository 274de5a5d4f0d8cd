package net.peltevan.app;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The phone's geocoder for the tests: it knows the places that a test gives it. */
@Implements(Geocoder.class)
public class Places {
    /**
     * Static, so it outlives a test; at() is the only place that empties it, and a test that never
     * calls at() sees whatever place the last call left.
     */
    static final List<Address> KNOWN = new ArrayList<>();

    /** Puts the phone at the place: its location fix, which the app may read, and its names. */
    static void at(Address place, double latitude, double longitude) {
        // The address and the fix carry the same coordinates, so a lookup by either gives a
        // matching place.
        place.setLatitude(latitude);
        place.setLongitude(longitude);
        // Cleared before adding, so exactly one place is ever known.
        KNOWN.clear();
        KNOWN.add(place);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        // The fix is stamped with the current time so it reads as current rather than as a
        // time-zero fix.
        fix.setTime(System.currentTimeMillis());
        // Granted so that a permission check made before reading the fix passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        // Coordinates and maxResults are ignored; the list itself is returned, not a copy.
        return KNOWN;
    }

    @Implementation
    protected void getFromLocationName(String name, int maxResults, Geocoder.GeocodeListener listener) {
        // The listener is called at once on the calling thread with every known place, whatever
        // the name asked for.
        listener.onGeocode(KNOWN);
    }
}
