package flows;

/** A mutable reference shared by the steps of one collection. */
public final class SharedState {
    /**
     * Starts null; the distinct collector replaces null with its sentinel.
     */
    public Object value;
}
