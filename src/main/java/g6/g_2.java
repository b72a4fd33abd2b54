package g6;

/** An exchange's codec, over the connection that it writes to and reads from. */
public final class g_2 {
    private final core.CompositeHolder connection;

    public g_2(core.CompositeHolder connection) {
        this.connection = connection;
    }

    public core.CompositeHolder e() {
        return connection;
    }
}
