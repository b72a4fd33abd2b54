package channels;

/** An error envelope as Dart sees it: its code, message and details. */
public final class FlutterException extends RuntimeException {
    public final String code;
    public final Object details;

    public FlutterException(String code, String message, Object details) {
        // The message is the exception's own message; code and details are kept beside it.
        super(message);
        this.code = code;
        this.details = details;
    }
}
