package exchange;

import androidx.lifecycle.SecureStorage;

/** An exchange's codec, over the buffered streams of the connection that it writes to and reads from. */
public final class ExchangeCodec {
    private final streams.StreamPair streams;

    public ExchangeCodec(core.CompositeHolder connection) {
        // Built once from the connection; every call gets this same stream pair.
        streams = new SecureStorage(connection);
    }

    public streams.StreamPair getStreams() {
        return streams;
    }
}
