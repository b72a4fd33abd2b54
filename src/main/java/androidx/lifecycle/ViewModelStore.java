package androidx.lifecycle;

import java.util.LinkedHashMap;

/** The view models of one owner, by key. */
public final class ViewModelStore {
    /**
     * Insertion-ordered, so iteration visits the models in the order they were stored. Raw types
     * leave keys and values unchecked.
     */
    public final LinkedHashMap map = new LinkedHashMap();
}
