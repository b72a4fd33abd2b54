/*
 * Maps the Dart system UI overlay names to enum constants.
 */
package systemchannels;

/** The system UI overlays, by their Dart names. */
public enum SystemUiOverlay {
    TOP_OVERLAYS("SystemUiOverlay.top"),
    BOTTOM_OVERLAYS("SystemUiOverlay.bottom");

    private final String encodedName;

    SystemUiOverlay(String encodedName) {
        this.encodedName = encodedName;
    }

    /**
     * The whole Dart name must match: "SystemUiOverlay.top" gives TOP_OVERLAYS, while "top" or
     * null throws NoSuchFieldException.
     */
    public static SystemUiOverlay fromValue(String encodedName) throws NoSuchFieldException {
        for (SystemUiOverlay overlay : values()) {
            if (overlay.encodedName.equals(encodedName)) {
                return overlay;
            }
        }
        throw new NoSuchFieldException("No such SystemUiOverlay: " + encodedName);
    }
}
