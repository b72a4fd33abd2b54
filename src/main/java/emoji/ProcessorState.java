package emoji;

/** Where a scan stands in the metadata trie. State 1 is at the root, state 2 inside a match. */
public final class ProcessorState {
    private final MetadataNode root;
    public MetadataNode currentNode;
    public MetadataNode flushNode;
    public int state = 1;
    public int currentDepth;
    public int lastCodepoint;

    public ProcessorState(MetadataNode root) {
        this.root = root;
        currentNode = root;
    }

    /**
     * Leaves lastCodepoint and flushNode as they were.
     */
    public void reset() {
        state = 1;
        currentNode = root;
        currentDepth = 0;
    }

    /** Emoji presentation: the emoji's default, or asked for by a U+FE0F just before. */
    public boolean isDefaultEmojiPresentation() {
        // Needs currentNode.info set, that is, a node where an emoji ends.
        return currentNode.info.isDefaultEmoji() || lastCodepoint == 0xFE0F;
    }
}
