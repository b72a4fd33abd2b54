package datastore;

/** The key of one stored preference. */
public final class PreferenceKey {
    public final String name;

    /**
     * There is no equals override, so two keys with one name are distinct objects.
     */
    public PreferenceKey(String name) {
        this.name = name;
    }
}
