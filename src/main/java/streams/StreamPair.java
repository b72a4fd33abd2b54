package streams;

/** A source and a sink that belong together, as over one connection. */
public interface StreamPair {
    /**
     * The source and sink returned here belong to the same pair.
     */
    ReadStream getSource();

    WriteStream getSink();
}
