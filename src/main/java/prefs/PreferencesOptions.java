package prefs;

/** Which preferences file a call works on; null is the app's own. */
public final class PreferencesOptions {
    /**
     * Read from the call's last argument, where null is a valid value.
     */
    public final String fileName;

    public PreferencesOptions(String fileName) {
        this.fileName = fileName;
    }
}
