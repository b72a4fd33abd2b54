package exchange;

/** One request and response exchange, over its codec. */
public final class Exchange {
    /**
     * Typed Object, so users cast it back to ExchangeCodec.
     */
    public final Object codec;

    public Exchange(ExchangeCodec codec) {
        this.codec = codec;
    }
}
