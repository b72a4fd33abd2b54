/*
 * Builds method calls and result envelopes on StandardMessageCodec's package-level writeValue,
 * readValue and wrap, so the bytes follow the same format. encodeMethodCall and decodeEnvelope
 * play Dart's side of a call, and decodeMethodCall and the encode methods play the platform's
 * side. Each decode sets the buffer to little-endian before reading, because readValue relies on
 * that order.
 */
package channels;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Method calls as the method name then the arguments, in the standard message format; a result
 * envelope is byte 0 and the result, or byte 1, code, message, details (and a stack trace).
 */
public final class StandardMethodCodec implements MethodCodec {
    public static final StandardMethodCodec INSTANCE = new StandardMethodCodec();

    /** Encodes a call as Dart sends it. */
    public ByteBuffer encodeMethodCall(MethodCall call) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // The name is written as a type-7 string, which decodeMethodCall's String check then
        // accepts.
        StandardMessageCodec.writeValue(stream, call.method);
        StandardMessageCodec.writeValue(stream, call.arguments);
        return StandardMessageCodec.wrap(stream);
    }

    @Override
    public MethodCall decodeMethodCall(ByteBuffer message) {
        // Set here because a caller's buffer may arrive in big-endian order.
        message.order(ByteOrder.LITTLE_ENDIAN);
        Object method = StandardMessageCodec.readValue(message);
        Object arguments = StandardMessageCodec.readValue(message);
        // The name must decode as a String and nothing may follow the arguments; a numeric name or
        // one trailing byte throws.
        if (method instanceof String && !message.hasRemaining()) {
            return new MethodCall((String) method, arguments);
        }
        throw new IllegalArgumentException("Method call corrupted");
    }

    @Override
    public ByteBuffer encodeSuccessEnvelope(Object result) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // Flag 0 marks a success, and the result follows.
        stream.write(0);
        StandardMessageCodec.writeValue(stream, result);
        return StandardMessageCodec.wrap(stream);
    }

    @Override
    public ByteBuffer encodeErrorEnvelope(String errorCode, String errorMessage, Object errorDetails) {
        return errorEnvelope(errorCode, errorMessage, errorDetails, null);
    }

    @Override
    public ByteBuffer encodeErrorEnvelopeWithStacktrace(String errorMessage, String stackTrace) {
        return errorEnvelope("error", errorMessage, null, stackTrace);
    }

    private static ByteBuffer errorEnvelope(String code, String message, Object details, String stackTrace) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // Flag 1 marks an error; code, message and details follow in that order.
        stream.write(1);
        StandardMessageCodec.writeValue(stream, code);
        StandardMessageCodec.writeValue(stream, message);
        StandardMessageCodec.writeValue(stream, details);
        // The trace is written only when present; decodeEnvelope reads three values after the flag
        // and leaves a trace unread.
        if (stackTrace != null) {
            StandardMessageCodec.writeValue(stream, stackTrace);
        }
        return StandardMessageCodec.wrap(stream);
    }

    /** Decodes an envelope as Dart reads it: the result, or a FlutterException for an error. */
    public Object decodeEnvelope(ByteBuffer envelope) {
        envelope.order(ByteOrder.LITTLE_ENDIAN);
        // Any flag other than 0 is read as an error envelope.
        byte flag = envelope.get();
        Object first = StandardMessageCodec.readValue(envelope);
        if (flag == 0) {
            return first;
        }
        Object message = StandardMessageCodec.readValue(envelope);
        // Code and message are cast to String, so another type there throws ClassCastException
        // instead of the FlutterException; details are read last.
        throw new FlutterException((String) first, (String) message, StandardMessageCodec.readValue(envelope));
    }
}
