package exchange;

/** The exchange's response body source: its length (-1 unknown) and whether it is complete. */
public final class ResponseBodySource implements streams.ReadStream {
    public final Exchange exchange;
    public final streams.ReadStream delegate;
    /**
     * Both are final, so they record what was known when the source was made, not later reading.
     */
    public final long contentLength;
    public final boolean done;

    public ResponseBodySource(Exchange exchange, streams.ReadStream delegate, long contentLength, boolean done) {
        this.exchange = exchange;
        this.delegate = delegate;
        this.contentLength = contentLength;
        this.done = done;
    }
}
