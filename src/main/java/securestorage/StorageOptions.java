/*
 * Reads the option map sent with a secure storage call into final fields. Each field has a default
 * that applies when the map or the entry is missing.
 */
package securestorage;

import java.util.Map;

/** The options that Dart sends with each call. */
public final class StorageOptions {
    public static final String DEFAULT_PREFERENCES_NAME = "FlutterSecureStorage";

    public final String preferencesName;
    public final String keyPrefix;
    public final boolean plainTextAllowed;
    public final boolean forceEncryption;
    public final boolean resetOnError;

    public StorageOptions(Map options) {
        // An absent, non-string or empty name falls back to the default. The same default serves
        // as the key prefix.
        preferencesName = text(options, "sharedPreferencesName", DEFAULT_PREFERENCES_NAME);
        keyPrefix = text(options, "preferencesKeyPrefix", DEFAULT_PREFERENCES_NAME);
        plainTextAllowed = flag(options, "plainTextAllowed");
        forceEncryption = flag(options, "forceEncryption");
        resetOnError = flag(options, "resetOnError");
    }

    /** Each preferences file has its own keystore key; the default file's has no suffix. */
    public String keySuffix() {
        // The default file gives "", and a file named "work" gives "_work".
        return DEFAULT_PREFERENCES_NAME.equals(preferencesName) ? "" : "_" + preferencesName;
    }

    private static String text(Map options, String name, String fallback) {
        Object value = options == null ? null : options.get(name);
        return value instanceof String && !((String) value).isEmpty() ? (String) value : fallback;
    }

    private static boolean flag(Map options, String name) {
        // A flag is set only when the value's string form is exactly "true", so Boolean true and
        // the string "true" both count. Null and anything else give false.
        return options != null && "true".equals(String.valueOf(options.get(name)));
    }
}
