/*
 * Pairs an exchange with the write stream that request body bytes go to.
 */
package exchange;

/** The exchange's request body sink. */
public final class RequestBodySink implements streams.WriteStream {
    public final Exchange exchange;
    public final streams.WriteStream delegate;

    public RequestBodySink(Exchange exchange, streams.WriteStream delegate) {
        this.exchange = exchange;
        this.delegate = delegate;
    }
}
