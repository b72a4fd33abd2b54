/*
 * Reads a method call by turning the buffer's remaining bytes into a UTF-8 string and parsing it
 * as a JSON object. Results and errors are built as JSONArray values and serialized by encode into
 * a direct buffer that is ready to read. Nothing is kept between calls, so the single INSTANCE is
 * shared.
 */
package channels;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Method calls as a JSON object with "method" and "args"; a result envelope is a JSON array of
 * the result, or of code, message, details (and a stack trace).
 */
public final class JsonMethodCodec implements MethodCodec {
    public static final JsonMethodCodec INSTANCE = new JsonMethodCodec();

    @Override
    public MethodCall decodeMethodCall(ByteBuffer message) {
        try {
            byte[] bytes = new byte[message.remaining()];
            // Consumes every remaining byte, leaving the buffer's position at its limit.
            message.get(bytes);
            JSONObject object = new JSONObject(new String(bytes, StandardCharsets.UTF_8));
            // A missing "args" gives null from opt, and an explicit JSON null is turned into Java
            // null as well; a missing "method" makes getString throw, which is rethrown as
            // IllegalArgumentException.
            Object arguments = object.opt("args");
            return new MethodCall(object.getString("method"), arguments == JSONObject.NULL ? null : arguments);
        } catch (JSONException e) {
            throw new IllegalArgumentException("Invalid JSON", e);
        }
    }

    @Override
    public ByteBuffer encodeSuccessEnvelope(Object result) {
        // wrap turns maps and collections into JSON values and a null result into JSONObject.NULL,
        // so success("ok") is sent as ["ok"].
        return encode(new JSONArray().put(JSONObject.wrap(result)));
    }

    @Override
    public ByteBuffer encodeErrorEnvelope(String errorCode, String errorMessage, Object errorDetails) {
        return encode(new JSONArray().put(errorCode).put(JSONObject.wrap(errorMessage)).put(JSONObject.wrap(errorDetails)));
    }

    @Override
    public ByteBuffer encodeErrorEnvelopeWithStacktrace(String errorMessage, String stackTrace) {
        // The code is always "error" and the details slot is JSON null, for example
        // ["error","boom",null,"trace"].
        return encode(new JSONArray().put("error").put(JSONObject.wrap(errorMessage)).put(JSONObject.NULL)
                .put(JSONObject.wrap(stackTrace)));
    }

    private static ByteBuffer encode(JSONArray array) {
        byte[] bytes = array.toString().getBytes(StandardCharsets.UTF_8);
        ByteBuffer buffer = ByteBuffer.allocateDirect(bytes.length);
        buffer.put(bytes);
        // Flipping sets the limit to the byte count and the position to 0, so the reader starts at
        // the first byte.
        buffer.flip();
        return buffer;
    }
}
