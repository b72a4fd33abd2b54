import android.content.Context;

import channels.FlutterException;
import channels.MethodCall;
import channels.StandardMethodCodec;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

import keystore.KeyStoreProviders;
import messaging.DartMessenger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import securestorage.SecureStoragePlugin;

/**
 * Does the engine's part for the secure storage plugin, under Robolectric: installs the keystore
 * stand-in, attaches the plugin to the engine's messenger, then sends calls as Dart would and
 * prints each decoded reply. Run: mvn -q test -Dtest=SecureStorageExample
 */
@RunWith(RobolectricTestRunner.class)
public class SecureStorageExample {
    private final DartMessenger messenger = new DartMessenger();

    @Test
    public void run() {
        KeyStoreProviders.install();
        Context context = RuntimeEnvironment.getApplication();
        SecureStoragePlugin.attach(messenger, context);
        send("write", "greeting", "hello");
        send("write", "token", "s3cr3t");
        send("read", "greeting", null);
        send("read", "token", null);
        send("containsKey", "token", null);
        send("readAll", null, null);
        send("delete", "greeting", null);
        send("read", "greeting", null);
        send("delete", "token", null);
        send("containsKey", "token", null);
        send("write", "empty", null);
    }

    private void send(String method, String key, String value) {
        Map<String, Object> arguments = new HashMap<>();
        arguments.put("key", key);
        arguments.put("value", value);
        arguments.put("options", new HashMap<>());
        ByteBuffer message = StandardMethodCodec.INSTANCE.encodeMethodCall(new MethodCall(method, arguments));
        messenger.handleMessageFromDart(SecureStoragePlugin.CHANNEL, message, reply -> {
            String shown;
            try {
                shown = String.valueOf(StandardMethodCodec.INSTANCE.decodeEnvelope((ByteBuffer) reply));
            } catch (FlutterException e) {
                shown = "error \"" + e.code + "\"";
            }
            System.out.println(method + (key == null ? "" : " " + key) + " -> " + shown);
        });
    }
}
