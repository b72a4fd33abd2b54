/*
 * Helpers that throw instead of returning: failState always throws an IllegalStateException
 * carrying the given message.
 */
package checks;

public final class Preconditions {
    private Preconditions() {}

    public static void failState(String message) {
        throw new IllegalStateException(message);
    }
}
