package cache;

/** A cache that keeps the most recently used entries, up to its size. */
public final class LruCache extends android.util.LruCache {
    public LruCache(int maxSize) {
        super(maxSize);
    }
}
