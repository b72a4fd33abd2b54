package motionevents;

/** The id of a tracked motion event. */
public final class MotionEventId {
    public final long id;

    /**
     * A primitive long, so an id is never null.
     */
    public MotionEventId(long id) {
        this.id = id;
    }
}
