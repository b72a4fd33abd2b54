package util;

/** A sequence of bytes. */
public final class ByteSequence {
    public final byte[] bytes;

    /**
     * The array is kept as given, not copied, so later changes by the caller show through.
     */
    public ByteSequence(byte[] bytes) {
        this.bytes = bytes;
    }
}
