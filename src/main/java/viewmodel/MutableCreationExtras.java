package viewmodel;

/** Creation extras that start as a copy of others (or empty) and take more. */
public final class MutableCreationExtras extends CreationExtras {
    /**
     * A null initial gives empty extras; entries are copied, so later puts leave initial's map
     * unchanged.
     */
    public MutableCreationExtras(CreationExtras initial) {
        if (initial != null) {
            map.putAll(initial.map);
        }
    }
}
