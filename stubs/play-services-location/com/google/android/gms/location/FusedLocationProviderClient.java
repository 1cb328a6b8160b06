/*
 * Stand-in for Google Play services' location API (stubs/, see README.md). Its client library needs the
 * Play services app of a real device, which no machine here has; these classes hold just what
 * Activity_SthalPahani calls and work through Android's own LocationManager.
 */
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.tasks.Task;

public class FusedLocationProviderClient {
    private final Context context;

    FusedLocationProviderClient(Context context) {
        this.context = context;
    }

    /**
     * The newest of the last fixes that the GPS and network providers hold, or null when neither
     * has one. Without a location permission the task fails, and no success listener hears it.
     */
    public Task<Location> getLastLocation() {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location last = null;
        try {
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null && (last == null || location.getTime() > last.getTime())) {
                    last = location;
                }
            }
        } catch (SecurityException e) {
            // The failure keeps no exception, unlike Play services, whose failed task gives it
            // through getException.
            return new Task<>(null, false);
        }
        return new Task<>(last, true);
    }
}
