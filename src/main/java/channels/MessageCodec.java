package channels;

import java.nio.ByteBuffer;

/** A message codec: encodes a message to binary form and decodes it back. */
public interface MessageCodec {
    /**
     * The buffer returned is what decodeMessage of the same codec reads back.
     */
    ByteBuffer encodeMessage(Object message);

    Object decodeMessage(ByteBuffer message);
}
