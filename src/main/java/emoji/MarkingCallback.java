package emoji;

/** Marks (bit 4) the emoji that spans the whole exception sequence, so it stays text. */
public final class MarkingCallback implements EmojiCallback {
    private final String sequence;
    public final int kind;

    public MarkingCallback(String sequence, int kind) {
        this.sequence = sequence;
        this.kind = kind;
    }

    @Override
    public boolean handleEmoji(CharSequence text, int start, int end, EmojiInfo info) {
        // Only a match over the whole sequence counts: for length 4, start 0 and end 4.
        if (start == 0 && end == sequence.length()) {
            info.flags |= 4;
            return false;
        }
        // Partial matches are passed over and the scan goes on.
        return true;
    }

    @Override
    public Object getResult() {
        return this;
    }
}
