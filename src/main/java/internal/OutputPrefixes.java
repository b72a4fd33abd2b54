package internal;

import java.nio.ByteBuffer;

/** The prefixes put before a key's outputs: none, or a marker byte and the key id (big-endian). */
public final class OutputPrefixes {
    public static final util.ByteSequence EMPTY = new util.ByteSequence(new byte[0]);

    private OutputPrefixes() {}

    /**
     * A null id throws NullPointerException when it is unboxed for prefix.
     */
    public static util.ByteSequence legacyPrefix(Integer idRequirement) {
        return prefix((byte) 0, idRequirement);
    }

    public static util.ByteSequence tinkPrefix(Integer idRequirement) {
        return prefix((byte) 1, idRequirement);
    }

    private static util.ByteSequence prefix(byte marker, int id) {
        // Five bytes, marker then id big-endian: Tink prefix of id 258 is 01 00 00 01 02.
        return new util.ByteSequence(ByteBuffer.allocate(5).put(marker).putInt(id).array());
    }
}
