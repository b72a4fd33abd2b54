package calls;

/** A method call waiting for its answer, with the result that answers it. */
public final class PendingCall {
    public final channels.MethodCall call;
    public final results.MethodResult result;

    public PendingCall(channels.MethodCall call, results.MethodResult result) {
        this.call = call;
        this.result = result;
    }

    /** Answers the call with the failure. */
    public void fail(Exception e) {
        // The code is fixed; the method name goes in as the message and the exception's text as
        // the details.
        result.error("Exception encountered", call.method, e.toString());
    }
}
