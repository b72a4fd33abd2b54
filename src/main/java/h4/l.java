package h4;

import java.nio.ByteBuffer;

/** A message codec: encodes a message to binary form and decodes it back. */
public interface l {
    ByteBuffer a(Object message);

    Object b(ByteBuffer message);
}
