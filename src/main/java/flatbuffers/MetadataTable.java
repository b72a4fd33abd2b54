package flatbuffers;

import java.nio.ByteBuffer;

/** A table of a FlatBuffers buffer: its fields are found through the vtable that it points to. */
public final class MetadataTable {
    public final Object buffer;
    public final int position;

    public MetadataTable(ByteBuffer buffer, int position) {
        this.buffer = buffer;
        this.position = position;
    }

    /** The offset of a field from the table's position, or 0 when the table lacks the field. */
    public int offset(int vtableOffset) {
        ByteBuffer bytes = (ByteBuffer) buffer;
        // The table's first int is its signed distance back to the vtable: position 100 holding 12
        // gives 88.
        int vtable = position - bytes.getInt(position);
        // The vtable's first short is its size; offsets at or past it mean the field is absent.
        return vtableOffset < bytes.getShort(vtable) ? bytes.getShort(vtable + vtableOffset) : 0;
    }
}
