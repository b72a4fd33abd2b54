package errors;

/** Failures after which the caller stops: each throws an exception that carries the message. */
public final class SecurityErrors {
    private SecurityErrors() {}

    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    public static void failWithValue(String message, Object value) {
        // No separator is added between message and value.
        throw new IllegalStateException(message + value);
    }

    /**
     * Throws with no message at all.
     */
    public static void abort() {
        throw new IllegalStateException();
    }
}
