package location;

import android.location.Location;

/** The last location that a location client has seen. */
public final class LocationState {
    public Location lastLocation;
}
