/*
 * Robolectric tests that feed messages to a DartMessenger as if from Dart and decode the replies:
 * method channel results, errors and unknown methods, event channel listen and cancel, an
 * accessibility channel reply, settings acknowledgement, keyboard state and the JSON platform
 * channel. send and call reduce each reply to a decoded value, "-" for a null reply, or
 * "code:message" for an error.
 */
package channels;

import static org.junit.Assert.*;

import androidx.lifecycle.SecureStorage;
import app.channel.PlatformBridge;
import io.flutter.embedding.android.*;
import io.flutter.embedding.engine.*;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.*;
import messaging.DartMessenger;
import org.json.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import systemchannels.*;

@RunWith(RobolectricTestRunner.class)
public class ChannelsTest {
    final DartMessenger m = new DartMessenger();

    static Object send(DartMessenger m, String ch, ByteBuffer b) {
        // Starts non-null so that only a reply of null maps to "-".
        Object[] o = {"none"};
        m.handleMessageFromDart(ch, b, r -> o[0] = r);
        try {
            return o[0] == null ? "-" : StandardMethodCodec.INSTANCE.decodeEnvelope((ByteBuffer) o[0]);
        } catch (FlutterException e) {
            return e.code + ":" + e.getMessage();
        }
    }

    public static Object call(DartMessenger m, String ch, String method, Object args) {
        return send(m, ch, StandardMethodCodec.INSTANCE.encodeMethodCall(new MethodCall(method, args)));
    }

    @Test
    public void methodChannel() {
        new MethodChannel(m, "c", StandardMethodCodec.INSTANCE, null).setMethodCallHandler((c, r) -> {
            switch (c.method) {
                case "ok": r.success(c.arguments); break;
                case "bad": r.error("E", "no", null); break;
                case "boom": throw new IllegalStateException("boom");
                default: r.notImplemented();
            }
        });
        assertEquals(List.of(1), call(m, "c", "ok", List.of(1)));
        assertEquals("E:no", call(m, "c", "bad", null));
        // An exception thrown by the handler answers as an error with code "error" and its
        // message.
        assertEquals("error:boom", call(m, "c", "boom", null));
        // An unknown method answers null through notImplemented.
        assertEquals("-", call(m, "c", "x", null));
        // An empty message also gets a null reply.
        assertEquals("-", send(m, "c", ByteBuffer.allocateDirect(0)));
    }

    @Test
    public void eventChannel() {
        SecureStorage ec = new SecureStorage(m, "e");
        PlatformBridge h = new PlatformBridge(0);
        ec.setStreamHandler(h);
        // listen stores an event sink in the handler, and cancel clears it.
        assertNull(call(m, "e", "listen", null));
        assertTrue(h.primary instanceof EventSinkImpl);
        assertNull(call(m, "e", "cancel", null));
        assertNull(h.primary);
        // A second cancel finds no stream left.
        assertEquals("error:No active stream to cancel", call(m, "e", "cancel", null));
        // Any other method on the event channel gets a null reply.
        assertEquals("-", call(m, "e", "other", null));
        StringBuilder log = new StringBuilder();
        ec.setStreamHandler(new StreamHandler() {
            public void onListen(Object a, EventSinkImpl s) {
                log.append("L");
                if (a != null) throw new IllegalStateException("nope");
            }
            public void onCancel() { log.append("C"); }
        });
        call(m, "e", "listen", null);
        call(m, "e", "listen", null);
        assertEquals("error:nope", call(m, "e", "listen", 1));
        assertEquals("error:No active stream to cancel", call(m, "e", "cancel", null));
        // The log holds the first listen, then C and L for each later listen, including the one
        // whose onListen throws; that failed listen leaves no active stream, so the cancel errors.
        assertEquals("LCLCL", log.toString());
    }

    @Test
    public void messageReplyOnTheAccessibilityChannel() {
        // Constructing this registers a handler for "flutter/accessibility" on m.
        new SecureStorage(m, new FlutterJNI());
        Object[] reply = {0};
        new PlatformBridge(0, (replies.BinaryReply) r -> reply[0] = r, m.handlers.get("flutter/accessibility")).reply(7);
        // The reply is encoded with StandardMessageCodec.
        assertEquals(7, StandardMessageCodec.INSTANCE.decodeMessage((ByteBuffer) reply[0]));
    }

    @Test
    public void settingsGenerationAcknowledged() {
        SecureStorage q = new SecureStorage();
        SettingsGeneration g1 = new SettingsGeneration(1), g2 = new SettingsGeneration(2);
        Queue queue = (Queue) q.first;
        queue.addAll(List.of(g1, g2));
        new PlatformBridge(7, g1, q).reply(null);
        // Acknowledging g1 while g2 is still queued writes one log line under the SettingsChannel
        // tag.
        assertEquals(1, ShadowLog.getLogsForTag("SettingsChannel").size());
        new PlatformBridge(7, g2, q).reply(null);
        // Acknowledging g2 empties the queue and logs nothing more.
        assertTrue(queue.isEmpty());
        assertEquals(1, ShadowLog.getLogsForTag("SettingsChannel").size());
    }

    @Test
    public void keyboardState() {
        EngineHandler engine = new EngineHandler(0, null);
        PlatformBridge kb = new PlatformBridge(engine);
        new MethodChannel(m, "k", StandardMethodCodec.INSTANCE, null).setMethodCallHandler(kb);
        KeyEmbedderResponder keys = new KeyEmbedderResponder();
        keys.pressedKeys.put(1L, 2L);
        engine.target = new KeyboardManager(new KeyResponder[] {keys});
        assertEquals("-", call(m, "k", "other", null));
        // The state is the responder's pressed keys, with Long keys and values.
        assertEquals(Map.of(1L, 2L), call(m, "k", "getKeyboardState", null));
        // The map handed out cannot be changed.
        assertThrows(UnsupportedOperationException.class, () -> ((Map) kb.primary).clear());
        engine.target = null;
        // With no engine target the handler still answers the same pressed keys.
        assertEquals(Map.of(1L, 2L), call(m, "k", "getKeyboardState", null));
    }

    @Test
    public void platformParsing() throws Exception {
        // Overlay names map to enum constants; an unknown name throws NoSuchFieldException.
        assertEquals(List.of(SystemUiOverlay.TOP_OVERLAYS, SystemUiOverlay.BOTTOM_OVERLAYS), PlatformBridge.parseOverlayModes(null,
                new JSONArray("['SystemUiOverlay.top','SystemUiOverlay.bottom']")));
        assertThrows(NoSuchFieldException.class,
                () -> PlatformBridge.parseOverlayModes(null, new JSONArray("['x']")));
        SystemChromeStyle s = PlatformBridge.parseSystemUiStyle(null, new JSONObject(
                "{statusBarColor:5,systemNavigationBarIconBrightness:'Brightness.dark'}"));
        // Only fields present in the JSON are set, so statusBarIconBrightness stays null.
        assertEquals(5, (int) s.statusBarColor);
        assertEquals(Brightness.DARK, s.systemNavigationBarIconBrightness);
        assertNull(s.statusBarIconBrightness);
        // Built on m before the platform messages below, which it answers.
        new PlatformBridge(m, 0);
        // Replies are JSON arrays: [null] on success, ["error", message, null] on failure.
        assertEquals("[null]", platform("{method:'SystemChrome.setEnabledSystemUIOverlays',args:['SystemUiOverlay.top']}"));
        assertEquals("[null]", platform("{method:'SystemChrome.setSystemUIOverlayStyle',args:{statusBarColor:5}}"));
        assertEquals("[\"error\",\"No such Brightness: bright\",null]",
                platform("{method:'SystemChrome.setSystemUIOverlayStyle',args:{statusBarIconBrightness:'bright'}}"));
        // An empty orientation list gets a null reply.
        assertEquals("-", platform("{method:'SystemChrome.setPreferredOrientations',args:[]}"));
    }

    /**
     * Sends raw UTF-8 JSON and returns the reply text, or "-" for a null reply.
     */
    private String platform(String message) {
        String[] reply = {null};
        m.handleMessageFromDart("flutter/platform", ByteBuffer.wrap(message.getBytes(StandardCharsets.UTF_8)), encoded -> {
            if (encoded == null) {
                reply[0] = "-";
            } else {
                reply[0] = StandardCharsets.UTF_8.decode((ByteBuffer) encoded).toString();
            }
        });
        return reply[0];
    }
}
