package errors;

public final class StateFailures {
    private StateFailures() {}

    public static void failWithValue(String message, Object value) {
        throw new IllegalStateException(message + value);
    }
}
