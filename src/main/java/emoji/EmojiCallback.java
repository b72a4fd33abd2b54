package emoji;

/** Told of each emoji that a scan finds; false stops the scan. */
public interface EmojiCallback {
    /**
     * info is the matched emoji's metadata; a callback may change its flags.
     */
    boolean handleEmoji(CharSequence text, int start, int end, EmojiInfo info);

    Object getResult();
}
