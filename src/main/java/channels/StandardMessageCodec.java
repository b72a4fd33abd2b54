/*
 * encodeMessage and decodeMessage are thin entry points around the package-level writeValue and
 * readValue, which StandardMethodCodec also calls directly to build its calls and envelopes.
 * writeValue walks a value recursively into one ByteArrayOutputStream, and wrap copies the result
 * into a little-endian direct buffer. readValue consumes the buffer from its current position in
 * the same order, so every reader must set little-endian order first. Offsets in the stream and
 * positions in the buffer both count from the start of the message, which keeps the eight-byte
 * alignment of doubles the same on both sides.
 */
package channels;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Flutter's standard binary message format: a type byte before each value, little-endian
 * numbers, sizes in one byte below 254 (254 and 255 announce two or four more bytes), and
 * doubles aligned to eight bytes.
 */
public final class StandardMessageCodec implements MessageCodec {
    public static final StandardMessageCodec INSTANCE = new StandardMessageCodec();

    @Override
    public ByteBuffer encodeMessage(Object message) {
        // A null message becomes a null buffer rather than a single type-0 byte, and decodeMessage
        // maps null back to null.
        if (message == null) {
            return null;
        }
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        writeValue(stream, message);
        return wrap(stream);
    }

    @Override
    public Object decodeMessage(ByteBuffer message) {
        if (message == null) {
            return null;
        }
        message.order(ByteOrder.LITTLE_ENDIAN);
        Object value = readValue(message);
        // Bytes left over after one complete value mean the message is corrupted.
        if (message.hasRemaining()) {
            throw new IllegalArgumentException("Message corrupted");
        }
        return value;
    }

    static ByteBuffer wrap(ByteArrayOutputStream stream) {
        byte[] bytes = stream.toByteArray();
        ByteBuffer buffer = ByteBuffer.allocateDirect(bytes.length).order(ByteOrder.LITTLE_ENDIAN);
        buffer.put(bytes);
        buffer.flip();
        return buffer;
    }

    /**
     * Integer, Short and Byte all become type 3 with four bytes, so a Short or Byte is read back
     * as an Integer. A Float is widened and read back as a Double.
     */
    static void writeValue(ByteArrayOutputStream stream, Object value) {
        if (value == null) {
            stream.write(0);
        } else if (value instanceof Boolean) {
            stream.write((Boolean) value ? 1 : 2);
        } else if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            stream.write(3);
            // For example, 300 becomes 03 2C 01 00 00.
            writeLong(stream, ((Number) value).intValue(), 4);
        } else if (value instanceof Long) {
            stream.write(4);
            writeLong(stream, (Long) value, 8);
        } else if (value instanceof Double || value instanceof Float) {
            stream.write(6);
            // Pads with zeros until the stream size is a multiple of 8. A double written as a
            // whole message starts at stream size 1, so it gets 7 zero bytes and its value sits at
            // offset 8.
            while (stream.size() % 8 != 0) {
                stream.write(0);
            }
            writeLong(stream, Double.doubleToLongBits(((Number) value).doubleValue()), 8);
        } else if (value instanceof CharSequence) {
            stream.write(7);
            // The size counts UTF-8 bytes, not characters, so "é" is written with size 2.
            writeBytes(stream, value.toString().getBytes(StandardCharsets.UTF_8));
        } else if (value instanceof byte[]) {
            stream.write(8);
            writeBytes(stream, (byte[]) value);
        } else if (value instanceof List) {
            List list = (List) value;
            stream.write(12);
            writeSize(stream, list.size());
            for (Object item : list) {
                writeValue(stream, item);
            }
        } else if (value instanceof Map) {
            Map<?, ?> map = (Map<?, ?>) value;
            stream.write(13);
            writeSize(stream, map.size());
            // Entries are written key then value, in the map's own iteration order.
            for (Map.Entry entry : map.entrySet()) {
                writeValue(stream, entry.getKey());
                writeValue(stream, entry.getValue());
            }
        } else {
            throw new IllegalArgumentException("Unsupported value: '" + value + "' of type '" + value.getClass() + "'");
        }
    }

    static Object readValue(ByteBuffer buffer) {
        // An empty buffer, or a list or map that announces more items than remain, fails here.
        if (!buffer.hasRemaining()) {
            throw new IllegalArgumentException("Message corrupted");
        }
        byte type = buffer.get();
        switch (type) {
            case 0:
                return null;
            case 1:
                return true;
            case 2:
                return false;
            case 3:
                // Type 3 is always read back as an Integer, whatever narrower type was written.
                return buffer.getInt();
            case 4:
                return buffer.getLong();
            case 6:
                // Rounds the position up to the next multiple of 8, matching the writer's padding:
                // position 1 becomes (1 + 7) & ~7 = 8.
                buffer.position((buffer.position() + 7) & ~7);
                return buffer.getDouble();
            case 7:
                return new String(readBytes(buffer), StandardCharsets.UTF_8);
            case 8:
                return readBytes(buffer);
            case 12: {
                int size = readSize(buffer);
                // The initial capacity comes from the message's own size field.
                List list = new ArrayList(size);
                for (int i = 0; i < size; i++) {
                    list.add(readValue(buffer));
                }
                return list;
            }
            case 13: {
                int size = readSize(buffer);
                // Keys are read in message order into a HashMap, so with a duplicate key the later
                // value wins.
                Map map = new HashMap();
                for (int i = 0; i < size; i++) {
                    map.put(readValue(buffer), readValue(buffer));
                }
                return map;
            }
            default:
                // Any type byte not listed above, such as 5, or 9 to 11, fails here.
                throw new IllegalArgumentException("Message corrupted");
        }
    }

    private static void writeLong(ByteArrayOutputStream stream, long value, int byteCount) {
        for (int i = 0; i < byteCount; i++) {
            // Writes the value little-endian, byte i holding bits 8i to 8i+7; write keeps only the
            // low eight bits of its argument.
            stream.write((int) (value >>> (8 * i)));
        }
    }

    private static void writeSize(ByteArrayOutputStream stream, int size) {
        // 253 takes one byte; 254 becomes FE FE 00; 70000 becomes FF then four bytes.
        if (size < 254) {
            stream.write(size);
        } else if (size <= 0xffff) {
            stream.write(254);
            writeLong(stream, size, 2);
        } else {
            stream.write(255);
            writeLong(stream, size, 4);
        }
    }

    private static void writeBytes(ByteArrayOutputStream stream, byte[] bytes) {
        writeSize(stream, bytes.length);
        stream.write(bytes, 0, bytes.length);
    }

    private static int readSize(ByteBuffer buffer) {
        // Masking makes the byte unsigned; as a signed byte, 254 and 255 would read as -2 and -1.
        int size = buffer.get() & 0xff;
        if (size == 254) {
            // getChar reads an unsigned 16-bit value, so sizes from 254 to 65535 come back
            // unchanged.
            return buffer.getChar();
        }
        return size == 255 ? buffer.getInt() : size;
    }

    private static byte[] readBytes(ByteBuffer buffer) {
        // When fewer bytes remain than the size announces, buffer.get throws
        // BufferUnderflowException.
        byte[] bytes = new byte[readSize(buffer)];
        buffer.get(bytes);
        return bytes;
    }
}
