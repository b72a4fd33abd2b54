// Stand-in for MapLibre's location engine: it reads the device's last known location from
// Android's LocationManager, which needs a location permission, and tells the callback.
package org.maplibre.android.location.engine;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

public class LocationEngine {
    private final Context context;

    public LocationEngine(Context context) {
        this.context = context;
    }

    /** The first enabled provider's last location, null if none has one. */
    public void getLastLocation(LocationEngineCallback callback) {
        if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            callback.onFailure(new SecurityException("No location permission"));
            return;
        }
        LocationManager manager = context.getSystemService(LocationManager.class);
        Location last = null;
        for (String provider : manager.getProviders(true)) {
            if (last == null) {
                last = manager.getLastKnownLocation(provider);
            }
        }
        callback.onSuccess(new LocationEngineResult(last));
    }
}
