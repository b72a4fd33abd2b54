package emoji;

/** Marks the text of one emoji. */
public final class EmojiSpan {
    public final EmojiInfo info;

    /**
     * Holds the info itself, so later flag changes show through.
     */
    public EmojiSpan(EmojiInfo info) {
        this.info = info;
    }
}
