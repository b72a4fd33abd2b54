package location;

/** What a location client has seen. */
public final class LocationState {
}
