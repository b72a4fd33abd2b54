// Stand-in for MapLibre's location engine result: the last location, if any.
package b6;

import android.location.Location;

public class j_2 {
    private final Location location;

    public j_2(Location location) {
        this.location = location;
    }

    public Location b() {
        return location;
    }
}
