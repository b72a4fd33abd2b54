package f6;

/** The exchange's response body source: its length (-1 unknown) and whether it is complete. */
public final class g_2 implements streams.ReadStream {
    public final h_2 exchange;
    public final streams.ReadStream delegate;
    public final long contentLength;
    public final boolean done;

    public g_2(h_2 exchange, streams.ReadStream delegate, long contentLength, boolean done) {
        this.exchange = exchange;
        this.delegate = delegate;
        this.contentLength = contentLength;
        this.done = done;
    }
}
