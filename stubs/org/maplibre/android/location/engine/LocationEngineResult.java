// Stand-in for MapLibre's location engine result: the last location, if any.
package org.maplibre.android.location.engine;

import android.location.Location;

public class LocationEngineResult {
    private final Location location;

    public LocationEngineResult(Location location) {
        this.location = location;
    }

    public Location getLastLocation() {
        return location;
    }
}
