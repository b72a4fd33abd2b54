package g4;

/** The brightness of system bar icons, by its Dart name. */
public enum d_2 {
    LIGHT("Brightness.light"),
    DARK("Brightness.dark");

    private final String encodedName;

    d_2(String encodedName) {
        this.encodedName = encodedName;
    }

    public static d_2 a(String encodedName) throws NoSuchFieldException {
        for (d_2 brightness : values()) {
            if (brightness.encodedName.equals(encodedName)) {
                return brightness;
            }
        }
        throw new NoSuchFieldException("No such Brightness: " + encodedName);
    }
}
