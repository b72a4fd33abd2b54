package channels;

/** Handles method calls that arrive on a method channel. */
public interface MethodCallHandler {
    /**
     * Each call is answered through result with success, error or notImplemented.
     */
    void onMethodCall(MethodCall call, results.MethodResult result);
}
