/*
 * Bridges the shared_preferences method channel to a PreferencesApi. attach registers a new plugin
 * instance as the channel's handler. Each call's arguments arrive as a list: the API method's
 * parameters come first, and the preferences file name comes last, which options() wraps in a
 * PreferencesOptions. onMethodCall switches on the method name, casts the arguments, calls the
 * API, and answers success with the read value, or with null for writes. An unknown method name is
 * answered notImplemented.
 */
package prefs;

import android.content.Context;

import androidx.lifecycle.SecureStorage;

import java.util.Arrays;
import java.util.List;

import widget.ValueCodec;

/**
 * The shared preferences plugin's start: each call on its channel is the API method of that name,
 * with the method's parameters as a list in order, the options given as the file's name.
 */
public final class PreferencesPlugin implements channels.MethodCallHandler {
    public static final String CHANNEL = "shared_preferences";

    private final PreferencesApi api;

    public PreferencesPlugin(Context context) {
        // The API is a SecureStorage of kind 0, built over the context and a ValueCodec; the
        // plugin uses it only as a PreferencesApi.
        api = new SecureStorage(null, context, new ValueCodec(), 0, true);
    }

    /** What the engine does when it attaches the plugin. */
    public static void attach(channels.Messenger messenger, Context context) {
        new channels.MethodChannel(messenger, CHANNEL, channels.StandardMethodCodec.INSTANCE, null).setMethodCallHandler(new PreferencesPlugin(context));
    }

    /** A read of an encoded value answers its value and its encoding's name, or null. */
    @Override
    public void onMethodCall(channels.MethodCall call, results.MethodResult result) {
        // Every method, including one that ends up notImplemented, expects its arguments as a
        // list.
        List arguments = (List) call.arguments;
        Object reply = null;
        switch (call.method) {
            case "writeBool":
                api.writeBool((String) arguments.get(0), (Boolean) arguments.get(1), options(arguments));
                break;
            case "writeString":
                api.writeString((String) arguments.get(0), (String) arguments.get(1), options(arguments));
                break;
            case "writeEncodedString":
                api.writeEncodedString((String) arguments.get(0), (String) arguments.get(1), options(arguments));
                break;
            case "writeLong":
                // The value is read through Number, so an Integer argument is widened to long just
                // as a Long is.
                api.writeLong((String) arguments.get(0), ((Number) arguments.get(1)).longValue(), options(arguments));
                break;
            case "writeDouble":
                api.writeDouble((String) arguments.get(0), (Double) arguments.get(1), options(arguments));
                break;
            case "writeStringList":
                api.writeStringList((String) arguments.get(0), (List) arguments.get(1), options(arguments));
                break;
            case "readString":
                reply = api.readString((String) arguments.get(0), options(arguments));
                break;
            case "readBool":
                reply = api.readBool((String) arguments.get(0), options(arguments));
                break;
            case "readLong":
                reply = api.readLong((String) arguments.get(0), options(arguments));
                break;
            case "readDouble":
                reply = api.readDouble((String) arguments.get(0), options(arguments));
                break;
            case "readStringList":
                reply = api.readStringList((String) arguments.get(0), options(arguments));
                break;
            case "readEncodedValue":
                EncodedValue encoded = api.readEncodedValue((String) arguments.get(0), options(arguments));
                // A missing value answers null. Otherwise the answer is [value, encoding
                // constant's name], for example [stored, "PLATFORM_ENCODED"].
                reply = encoded == null ? null : Arrays.asList(encoded.value, encoded.type.name());
                break;
            case "filterKeys":
                reply = api.filterKeys((List) arguments.get(0), options(arguments));
                break;
            case "getAllFiltered":
                reply = api.getAllFiltered((List) arguments.get(0), options(arguments));
                break;
            case "deleteAllKeys":
                api.deleteAllKeys((List) arguments.get(0), options(arguments));
                break;
            default:
                // The return skips the success call below, so the call is answered once.
                result.notImplemented();
                return;
        }
        // Writes and deleteAllKeys reach this point with reply still null, so they answer
        // success(null).
        result.success(reply);
    }

    /** The last argument names the preferences file; null is the app's own. */
    private static PreferencesOptions options(List arguments) {
        // The options are always the last argument, after one parameter or two. For writeBool
        // ["k", true, "file"] this reads "file"; for readString ["k", null] it reads null.
        return new PreferencesOptions((String) arguments.get(arguments.size() - 1));
    }
}
