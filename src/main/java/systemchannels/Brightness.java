/*
 * Maps the Dart brightness names to enum constants.
 */
package systemchannels;

/** The brightness of system bar icons, by its Dart name. */
public enum Brightness {
    LIGHT("Brightness.light"),
    DARK("Brightness.dark");

    private final String encodedName;

    Brightness(String encodedName) {
        this.encodedName = encodedName;
    }

    /**
     * The whole Dart name must match: "Brightness.dark" gives DARK, while "dark" or null matches
     * nothing and throws NoSuchFieldException.
     */
    public static Brightness fromValue(String encodedName) throws NoSuchFieldException {
        for (Brightness brightness : values()) {
            if (brightness.encodedName.equals(encodedName)) {
                return brightness;
            }
        }
        throw new NoSuchFieldException("No such Brightness: " + encodedName);
    }
}
