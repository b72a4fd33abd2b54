/*
 * Helpers that each throw one runtime exception, of type IllegalArgument, NullPointer or
 * IllegalState, carrying the given message, so no call returns normally.
 */
package errors;

public final class Failures {
    private Failures() {}

    public static void throwIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void throwNullPointer(String message) {
        throw new NullPointerException(message);
    }

    public static void throwIllegalState(String message) {
        throw new IllegalStateException(message);
    }
}
