package f6;

/** The exchange's request body sink. */
public final class f_2 implements streams.WriteStream {
    public final h_2 exchange;
    public final streams.WriteStream delegate;

    public f_2(h_2 exchange, streams.WriteStream delegate) {
        this.exchange = exchange;
        this.delegate = delegate;
    }
}
