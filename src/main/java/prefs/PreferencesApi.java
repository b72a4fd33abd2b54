/*
 * Declares the typed reads and writes that the shared preferences channel dispatches to. Every
 * call takes the options that pick the preferences file. Reads return boxed types, so a missing
 * value can be answered as null.
 */
package prefs;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The shared preferences calls that the plugin's channel makes. */
public interface PreferencesApi {
    void writeBool(String key, boolean value, PreferencesOptions options);

    void writeString(String key, String value, PreferencesOptions options);

    void writeEncodedString(String key, String value, PreferencesOptions options);

    void writeLong(String key, long value, PreferencesOptions options);

    void writeDouble(String key, double value, PreferencesOptions options);

    void writeStringList(String key, List list, PreferencesOptions options);

    String readString(String key, PreferencesOptions options);

    Boolean readBool(String key, PreferencesOptions options);

    Long readLong(String key, PreferencesOptions options);

    Double readDouble(String key, PreferencesOptions options);

    ArrayList readStringList(String key, PreferencesOptions options);

    /**
     * Returns the stored string together with its encoding; the plugin sends this to the caller as
     * a two-element list.
     */
    EncodedValue readEncodedValue(String key, PreferencesOptions options);

    /**
     * These three calls take a list of keys as an allow list instead of a single key.
     */
    List filterKeys(List allowList, PreferencesOptions options);

    Map getAllFiltered(List allowList, PreferencesOptions options);

    void deleteAllKeys(List allowList, PreferencesOptions options);
}
