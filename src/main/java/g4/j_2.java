package g4;

/** The system UI overlays, by their Dart names. */
public enum j_2 {
    TOP_OVERLAYS("SystemUiOverlay.top"),
    BOTTOM_OVERLAYS("SystemUiOverlay.bottom");

    private final String encodedName;

    j_2(String encodedName) {
        this.encodedName = encodedName;
    }

    public static j_2 a(String encodedName) throws NoSuchFieldException {
        for (j_2 overlay : values()) {
            if (overlay.encodedName.equals(encodedName)) {
                return overlay;
            }
        }
        throw new NoSuchFieldException("No such SystemUiOverlay: " + encodedName);
    }
}
