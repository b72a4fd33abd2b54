/*
 * Sends method calls to the app's plugins through one shared DartMessenger and prints what comes
 * back. Each call is built as a MethodCall, encoded with the standard method codec, and handed to
 * the messenger under a channel name. The binary reply is decoded as Dart would decode it and
 * printed after a label. send shapes secure storage calls and call passes any arguments to any
 * channel; both end in deliver. The plugins are attached before the first message, and the order
 * of the calls matters, since later reads see what earlier writes and deletes left.
 */
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.location.Location;
import android.location.LocationManager;

import channels.FlutterException;
import channels.MethodCall;
import channels.StandardMethodCodec;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import keystore.KeyStoreProviders;

import launcher.UrlLauncherPlugin;

import location.LocationPlugin;

import messaging.DartMessenger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import prefs.PreferencesPlugin;

import securestorage.SecureStoragePlugin;

import oauth.OAuthPlugin;

/**
 * Does the engine's part for the app's plugins, under Robolectric: installs the keystore
 * stand-in, attaches every plugin to the engine's messenger, then sends calls as Dart would and
 * prints each decoded reply. Run: mvn -q test -Dtest=SecureStorageExample
 */
@RunWith(RobolectricTestRunner.class)
public class SecureStorageExample {
    /**
     * The same messenger goes to every attach call and every deliver, so each message reaches the
     * handler that the attach calls gave it for that channel.
     */
    private final DartMessenger messenger = new DartMessenger();

    @Test
    public void run() {
        // Installed first, ahead of the plugins and the first secure storage write.
        KeyStoreProviders.install();
        Application context = RuntimeEnvironment.getApplication();
        // The URL launcher is the only plugin that is given an activity as well as the
        // application.
        Activity activity = Robolectric.setupActivity(Activity.class);
        SecureStoragePlugin.attach(messenger, context);
        PreferencesPlugin.attach(messenger, context);
        UrlLauncherPlugin.attach(messenger, context, activity);
        LocationPlugin.attach(messenger, context);
        OAuthPlugin.attach(messenger);
        // Sends the map {key: greeting, value: hello, options: {}} on the secure storage channel,
        // labelled "write greeting".
        send("write", "greeting", "hello");
        send("write", "token", "s3cr3t");
        // Shared preferences lists the keys in the secure storage's file.
        call(PreferencesPlugin.CHANNEL, "filterKeys", Arrays.asList(null, "FlutterSecureStorage"));
        send("read", "greeting", null);
        send("read", "token", null);
        send("containsKey", "token", null);
        // The key is null, so the label is just "readAll", though the map still carries null key
        // and value entries.
        send("readAll", null, null);
        send("delete", "greeting", null);
        // Runs after the delete, so it shows what the plugin answers for a key that is no longer
        // stored.
        send("read", "greeting", null);
        send("delete", "token", null);
        send("containsKey", "token", null);
        // The value is null; the codec writes it as type byte 0 inside the argument map.
        send("write", "empty", null);
        // The arguments go as a positional list: the URL, three flags, an empty map, then one more
        // flag.
        call(UrlLauncherPlugin.CHANNEL, "launchCustomTab", Arrays.asList("https://example.org", true, true, true, Map.of(), true));
        // The device's side: the user lets the app read the location, and the device has one.
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The permission is granted before this location is set, and both are in place before
        // getLastLocation is sent.
        Location last = new Location(LocationManager.GPS_PROVIDER);
        last.setLatitude(48.85);
        last.setLongitude(2.35);
        shadowOf(context.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, last);
        call(LocationPlugin.CHANNEL, "getLastLocation", null);
        // The sign-in server's side: the app is a client registered with its redirect URL.
        net.openid.appauth.AuthorizationService.clients.put("example-app", "org.example.app:/oauth");
        call(OAuthPlugin.CHANNEL, "authorizeAndExchangeCode",
                Map.of("clientId", "example-app", "redirectUrl", "org.example.app:/oauth", "scope", "openid"));
    }

    /**
     * A HashMap is used because Map.of rejects null values, and key and value are null for several
     * calls. options is always an empty map. The label is the method plus the key when there is
     * one, such as "read token".
     */
    private void send(String method, String key, String value) {
        Map<String, Object> arguments = new HashMap<>();
        arguments.put("key", key);
        arguments.put("value", value);
        arguments.put("options", new HashMap<>());
        deliver(SecureStoragePlugin.CHANNEL, method, arguments, method + (key == null ? "" : " " + key));
    }

    /**
     * The label is the channel name and the method, separated by a space.
     */
    private void call(String channel, String method, Object arguments) {
        deliver(channel, method, arguments, channel + " " + method);
    }

    /**
     * The reply callback decodes the envelope: a success prints its result through String.valueOf,
     * so a null result prints "null", and an error prints only its code.
     */
    private void deliver(String channel, String method, Object arguments, String shownCall) {
        // Writes the method name and then the arguments, the layout that decodeMethodCall reads
        // back.
        ByteBuffer message = StandardMethodCodec.INSTANCE.encodeMethodCall(new MethodCall(method, arguments));
        messenger.handleMessageFromDart(channel, message, reply -> {
            String shown;
            try {
                shown = String.valueOf(StandardMethodCodec.INSTANCE.decodeEnvelope((ByteBuffer) reply));
            } catch (FlutterException e) {
                // Only the error code is shown; the message and details that the exception carries
                // are dropped.
                shown = "error \"" + e.code + "\"";
            }
            System.out.println(shownCall + " -> " + shown);
        });
    }
}
