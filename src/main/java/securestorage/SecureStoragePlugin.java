package securestorage;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.SecureStorage;

import java.util.HashMap;
import java.util.Map;

/**
 * The handler that the engine calls for the plugin's channel: each call runs in a runner over
 * the storage engine, once the storage's preferences are loaded.
 */
public final class SecureStoragePlugin implements channels.MethodCallHandler {
    public static final String CHANNEL = "secure_storage";

    private final Context context;
    /** The cipher of each preferences file, made (and its key unwrapped) once. */
    private final Map<String, StorageCipher> ciphers = new HashMap<>();

    public SecureStoragePlugin(Context context) {
        this.context = context;
    }

    /** What the engine does when it attaches the plugin. */
    public static void attach(channels.Messenger messenger, Context context) {
        new channels.MethodChannel(messenger, CHANNEL, channels.StandardMethodCodec.INSTANCE, null).setMethodCallHandler(new SecureStoragePlugin(context));
    }

    @Override
    public void onMethodCall(channels.MethodCall call, results.MethodResult result) {
        calls.PendingCall pending = new calls.PendingCall(call, result);
        // Arguments that are not a map leave every option at its default.
        Map arguments = call.arguments instanceof Map ? (Map) call.arguments : null;
        StorageOptions options = new StorageOptions(arguments == null ? null : (Map) arguments.get("options"));
        SecureStorage runner = new SecureStorage(null, options, pending, 10, true);
        SharedPreferences preferences = context.getSharedPreferences(options.preferencesName, Context.MODE_PRIVATE);
        SecureStorage handOff = new SecureStorage(null, preferences, runner, 11);
        try {
            // Only a cipher made without an exception is cached, so a failing file is tried again
            // on the next call.
            StorageCipher cipher = ciphers.get(options.preferencesName);
            if (cipher == null) {
                cipher = StorageEngine.newCipher(context, options);
                ciphers.put(options.preferencesName, cipher);
            }
            // A new engine is made for each call, sharing the file's cached cipher.
            StorageEngine engine = new StorageEngine(context, options, cipher);
            // Both runner and hand-off must hold the engine before the call is dispatched.
            runner.first = engine;
            handOff.third = engine;
        } catch (Exception e) {
            // A setup failure goes to onError, and the call is then never dispatched.
            handOff.onError(e);
            return;
        }
        handOff.dispatchMethodCall(null);
    }
}
