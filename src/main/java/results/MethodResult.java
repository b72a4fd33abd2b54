package results;

/** The answer to one method call: exactly one of these is called. */
public interface MethodResult {
    void success(Object result);

    void error(String errorCode, String errorMessage, Object errorDetails);

    /**
     * Answers that the handler does not know the call's method.
     */
    void notImplemented();
}
