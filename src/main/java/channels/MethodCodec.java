package channels;

import java.nio.ByteBuffer;

/** Encodes method calls and their result envelopes to binary messages and back. */
public interface MethodCodec {
    /**
     * Reads from the buffer's current position. Both codecs shown throw IllegalArgumentException
     * on bad input.
     */
    MethodCall decodeMethodCall(ByteBuffer message);

    ByteBuffer encodeSuccessEnvelope(Object result);

    ByteBuffer encodeErrorEnvelope(String errorCode, String errorMessage, Object errorDetails);

    /** An error envelope with code "error" that also carries a stack trace. */
    ByteBuffer encodeErrorEnvelopeWithStacktrace(String errorMessage, String stackTrace);
}
