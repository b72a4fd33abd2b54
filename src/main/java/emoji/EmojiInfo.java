package emoji;

/**
 * One emoji's metadata. The low two bits of flags cache whether the font has its glyph
 * (1 no, 2 yes); bit 4 marks an emoji to leave as text.
 */
public final class EmojiInfo {
    public int flags;
    private final flatbuffers.MetadataTable table;

    public EmojiInfo(flatbuffers.MetadataTable table) {
        this.table = table;
    }

    public flatbuffers.MetadataTable getTable() {
        return table;
    }

    /** The table's emoji-style field (vtable offset 6): shown as emoji by default. */
    public boolean isDefaultEmoji() {
        // Offset 0 means the buffer lacks the field, which reads as not default.
        int offset = table.offset(6);
        // The field is one byte at the table's position plus the offset; nonzero is true.
        return offset != 0 && ((java.nio.ByteBuffer) table.buffer).get(offset + table.position) != 0;
    }
}
