package streams;

/** A buffered source over a raw one. */
public final class BufferedReadStream implements ReadStream {
    /**
     * The raw source being buffered, held as given.
     */
    public final rawstreams.RawReadStream source;

    public BufferedReadStream(rawstreams.RawReadStream source) {
        this.source = source;
    }
}
