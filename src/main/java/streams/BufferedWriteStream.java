package streams;

/** A buffered sink over a raw one. */
public final class BufferedWriteStream implements WriteStream {
    public final rawstreams.RawWriteStream sink;

    /**
     * The raw sink being buffered, held as given.
     */
    public BufferedWriteStream(rawstreams.RawWriteStream sink) {
        this.sink = sink;
    }
}
