package location;

import android.content.Context;

import app.channel.PlatformBridge;

import java.util.HashMap;

/** The map location plugin's start: {@code getLastLocation} asks the location engine. */
public final class LocationPlugin implements channels.MethodCallHandler {
    public static final String CHANNEL = "location";

    private final org.maplibre.android.location.engine.LocationEngine engine;

    public LocationPlugin(Context context) {
        // One engine for the plugin's whole life, made with the given context.
        engine = new org.maplibre.android.location.engine.LocationEngine(context);
    }

    /** What the engine does when it attaches the plugin. */
    public static void attach(channels.Messenger messenger, Context context) {
        new channels.MethodChannel(messenger, CHANNEL, channels.StandardMethodCodec.INSTANCE, null).setMethodCallHandler(new LocationPlugin(context));
    }

    /** The location engine answers the call through the bridge's {@code onSuccess} or {@code onFailure}. */
    @Override
    public void onMethodCall(channels.MethodCall call, results.MethodResult result) {
        // call.method must not be null, since equals is called on it.
        if (call.method.equals("getLastLocation")) {
            // The result is answered later from the engine's callback, not when this method
            // returns.
            engine.getLastLocation(new PlatformBridge(21, new HashMap(), result));
        } else {
            result.notImplemented();
        }
    }
}
