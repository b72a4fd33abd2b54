package launcher;

/** A URL was to be launched while the plugin has no activity. */
public final class NoActivityException extends RuntimeException {
    public NoActivityException() {
        // Unchecked, so the launch path needs no throws clause for it.
        super("No activity is available.");
    }
}
