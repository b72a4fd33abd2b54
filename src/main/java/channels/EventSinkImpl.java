package channels;

/** The sink that an event channel hands to its stream handler on listen. */
public final class EventSinkImpl {
    /** The channel's incoming handler (SecureStorage type 5) that made this sink. */
    public final Object handler;

    /**
     * Holds only the handler; the sink has no state of its own.
     */
    public EventSinkImpl(Object handler) {
        this.handler = handler;
    }
}
