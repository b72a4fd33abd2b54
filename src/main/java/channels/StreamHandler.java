package channels;

/** The platform side of an event channel. */
public interface StreamHandler {
    /**
     * Gets the listen call's arguments and the sink made for this listen.
     */
    void onListen(Object arguments, EventSinkImpl events);

    void onCancel();
}
