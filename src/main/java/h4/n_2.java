package h4;

/** Handles method calls that arrive on a method channel. */
public interface n_2 {
    void onMethodCall(channels.MethodCall call, results.MethodResult result);
}
