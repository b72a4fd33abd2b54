package prefs;

/** Tells whether a value of the preferences flow goes on for the key. */
public interface KeyFilter {
    /**
     * The key is the collector's own key; the value is each emitted item.
     */
    boolean accepts(datastore.PreferenceKey key, Object value);
}
