package prefs;

/** How a stored string list is encoded. */
public enum ValueEncoding {
    /**
     * The constant's name() is what a readEncodedValue call sends back.
     */
    JSON_ENCODED,
    PLATFORM_ENCODED,
    UNEXPECTED_STRING
}
