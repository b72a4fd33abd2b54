package g6;

import androidx.lifecycle.SecureStorage;

/** An exchange's codec, over the buffered streams of the connection that it writes to and reads from. */
public final class g_2 {
    private final streams.StreamPair streams;

    public g_2(core.CompositeHolder connection) {
        streams = new SecureStorage(connection);
    }

    public streams.StreamPair e() {
        return streams;
    }
}
