package w3;

/** The id of a tracked motion event. */
public final class i0_2 {
    public final long a;

    public i0_2(long id) {
        a = id;
    }
}
