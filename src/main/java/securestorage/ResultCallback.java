package securestorage;

/** Told when what a call waits for (the loaded preferences) is there, or has failed. */
public interface ResultCallback {
    void dispatchMethodCall(Object value);

    /**
     * Called instead of dispatchMethodCall when setting up the call failed.
     */
    void onError(Exception exception);
}
