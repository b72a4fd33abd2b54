package emoji;

import android.util.SparseArray;

/** A node of the metadata trie: its children by code point, and the emoji that ends here. */
public final class MetadataNode {
    public SparseArray children;
    public EmojiInfo info;

    /** Adds the emoji under its code points, below this node. */
    public void add(EmojiInfo emoji, int[] codePoints) {
        MetadataNode node = this;
        // Empty codePoints set this node's own info.
        for (int codePoint : codePoints) {
            // Children are made lazily, so leaf nodes keep a null map.
            if (node.children == null) {
                node.children = new SparseArray();
            }
            MetadataNode child = (MetadataNode) node.children.get(codePoint);
            if (child == null) {
                child = new MetadataNode();
                node.children.put(codePoint, child);
            }
            node = child;
        }
        // A later add with the same code points replaces the earlier emoji.
        node.info = emoji;
    }
}
