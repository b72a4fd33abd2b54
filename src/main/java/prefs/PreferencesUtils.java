package prefs;

import java.util.Set;

/** The allow-list rule and the decoding of stored values by their prefixes. */
public final class PreferencesUtils {
    /**
     * Stored lists and doubles are strings that start with these markers.
     */
    private static final String LIST_PREFIX = "VGhpcyBpcyB0aGUgcHJlZml4IGZvciBhIGxpc3Qu";
    private static final String DOUBLE_PREFIX = "VGhpcyBpcyB0aGUgcHJlZml4IGZvciBEb3VibGUu";

    private PreferencesUtils() {}

    /**
     * With an allow list, only its keys are included; without one, every value of a type that
     * the API reads: booleans, longs (and ints, read as longs) and strings.
     */
    public static boolean isIncluded(String key, Object value, Set allowList) {
        if (allowList != null) {
            return allowList.contains(key);
        }
        // A stored double or list is a prefixed string, so it passes the String test.
        return value instanceof Boolean || value instanceof Long || value instanceof Integer || value instanceof String;
    }

    /**
     * A platform-encoded list decodes to its list, a prefixed double to its Double; any other
     * value, a JSON-encoded list among them, is answered as stored.
     */
    public static Object decode(Object value, widget.ValueCodec codec) {
        if (value instanceof String) {
            String string = (String) value;
            // A list marker followed by "!" is the JSON form and is left as stored.
            if (string.startsWith(LIST_PREFIX) && !string.startsWith(LIST_PREFIX + "!")) {
                return codec.decode(string.substring(LIST_PREFIX.length()));
            }
            if (string.startsWith(DOUBLE_PREFIX)) {
                // A malformed number after the marker throws NumberFormatException.
                return Double.valueOf(string.substring(DOUBLE_PREFIX.length()));
            }
        }
        return value;
    }
}
