/*
 * Stand-in for Google Play services' location API (stubs/, see README.md). Its client library needs the
 * Play services app of a real device, which no machine here has; these classes hold just what
 * Activity_SthalPahani calls and work through Android's own LocationManager.
 */
package com.google.android.gms.location;

import android.location.Location;

public interface LocationListener {
    void onLocationChanged(Location location);
}
