package prefs;

/** A stored string and how it is encoded. */
public final class EncodedValue {
    public final String value;
    /**
     * Its name() is what a readEncodedValue call sends back with the value.
     */
    public final ValueEncoding type;

    public EncodedValue(String value, ValueEncoding type) {
        this.value = value;
        this.type = type;
    }
}
