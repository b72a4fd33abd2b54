package securestorage;

import java.util.Map;

public final class CallKeys {
    private CallKeys() {}

    /** The stored name of the call's key: the options' key prefix, "_" and the key. */
    public static String keyFromCall(StorageEngine storage, channels.MethodCall call) {
        // For example, prefix "p" and key "token" give "p_token".
        return storage.options.keyPrefix + "_" + ((Map) call.arguments).get("key");
    }
}
