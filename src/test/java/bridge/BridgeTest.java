/*
 * Robolectric tests for routing platform view calls across two controllers, the platform views
 * channel, the location and OAuth plugins answering over a DartMessenger, the buffered streams an
 * exchange hands out, and flattening value pairs. Channel replies are read back through
 * ChannelsTest.call, which turns an error reply into "code:message".
 */
package bridge;

import static org.junit.Assert.*;

import android.content.Context;
import android.widget.FrameLayout;
import app.channel.PlatformBridge;
import channels.*;
import collections.*;
import exchange.*;
import io.flutter.embedding.engine.*;
import io.flutter.plugin.platform.*;
import io.flutter.view.*;
import java.nio.ByteBuffer;
import java.util.*;
import messaging.DartMessenger;
import net.openid.appauth.*;
import oauth.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import rawstreams.*;
import streams.*;
import systemchannels.*;

@RunWith(RobolectricTestRunner.class)
public class BridgeTest {
    final Context ctx = org.robolectric.RuntimeEnvironment.getApplication();

    /**
     * Logs a letter and the view id for each handler call, so one string shows which controller
     * got which calls, in order.
     */
    class Rec extends EngineHandler {
        final StringBuilder log = new StringBuilder();
        Rec(Object h) { super(0, h); }
        public void offset(int id, double x, double y) { log.append("h" + id); }
        public void setDirection(int id, int d) { log.append("i" + id); }
        public void onTouch(PlatformViewTouch r) { log.append("o" + r.viewId); }
        public void clearFocus(int id) { log.append("r" + id); }
        public void resize(PlatformViewResizeRequest e, PlatformViewBufferResized t) { log.append("s" + e.viewId); }
        public void dispose(int id) { log.append("v" + id); }
    }

    @Test
    public void platformViewsRouting() {
        PlatformViewsController first = new PlatformViewsController();
        PlatformViewsController2 second = new PlatformViewsController2();
        Rec one = new Rec(first), two = new Rec(second);
        first.channelHandler = one;
        second.channelHandler = two;
        FrameLayout v1 = new FrameLayout(ctx), v2 = new FrameLayout(ctx);
        // View 1 belongs only to the second controller and view 2 only to the first, while the
        // first lists both ids as virtual displays.
        second.platformViews.put(1, new PlatformView(v1));
        first.views.put(2, v2);
        first.virtualDisplays.addAll(List.of(1, 2));
        PlatformBridge b = new PlatformBridge(0, first, second);
        for (int id = 1; id < 3; id++) {
            b.setDirection(id, 0);
            b.onTouch(new PlatformViewTouch(id));
            b.clearFocus(id);
            b.dispose(id);
            b.offset(id, 0, 0);
            b.resize(new PlatformViewResizeRequest(id, 0, 0), null);
        }
        // For id 1, only direction, touch, focus and dispose reach the second controller; offset
        // and resize for it are logged by neither.
        assertEquals("i1o1r1v1", two.log.toString());
        // Id 2 reaches the first controller for all six calls, in call order.
        assertEquals("i2o2r2v2h2s2", one.log.toString());
        // Id 1 is in the first controller's virtual display list yet reports false; id 3 is
        // unknown.
        assertFalse(b.usesVirtualDisplay(1) || b.usesVirtualDisplay(3));
        assertTrue(b.usesVirtualDisplay(2));
        assertSame(v1, b.getPlatformViewById(1));
        assertSame(v2, b.getPlatformViewById(2));
        b.synchronizeToNativeViewHierarchy(true);
        assertTrue(first.synchronizeToNativeViewHierarchy);
        AccessibilityBridge a11y = new AccessibilityBridge();
        b.attachAccessibilityBridge(a11y);
        // Attaching sets the bridge on both controllers' delegates, and detaching clears both.
        assertTrue(first.accessibilityEventsDelegate.accessibilityBridge == a11y && second.accessibilityEventsDelegate.accessibilityBridge == a11y);
        b.detachAccessibilityBridge();
        assertTrue(first.accessibilityEventsDelegate.accessibilityBridge == null && second.accessibilityEventsDelegate.accessibilityBridge == null);
        assertFalse(b.isSurfaceControlEnabled());
    }

    @Test
    public void platformViewsChannel() {
        DartMessenger messenger = new DartMessenger();
        PlatformBridge channel = new PlatformBridge(messenger, 6);
        PlatformViewsController2 second = new PlatformViewsController2();
        second.context = ctx;
        second.flutterJNI = new FlutterJNI();
        // RTL support is switched on in the app info so that the requested direction 1,
        // View.LAYOUT_DIRECTION_RTL, can take effect.
        second.flutterJNI.surfaceControlEnabled = true;
        ctx.getApplicationInfo().flags |= android.content.pm.ApplicationInfo.FLAG_SUPPORTS_RTL;
        List<Object> madeWith = new ArrayList<>();
        // Records each decoded argument and returns a PlatformView with no view when the argument
        // is null.
        second.registry.viewFactories.put("map", new PlatformViewFactory(StandardMessageCodec.INSTANCE) {
            public PlatformView create(Context context, int id, Object args) {
                madeWith.add(args);
                return new PlatformView(args == null ? null : new android.widget.TextView(context));
            }
        });
        channel.secondary = new PlatformBridge(0, new PlatformViewsController(), second);
        // The params bytes are "p" in StandardMessageCodec form, which the factory's codec decodes
        // back to "p".
        ByteBuffer encoded = StandardMessageCodec.INSTANCE.encodeMessage("p");
        byte[] params = new byte[encoded.remaining()];
        encoded.get(params);
        Map<String, Object> create = new HashMap<>(Map.of("id", 5, "viewType", "map", "direction", 1, "params", params, "hybrid", true));
        // A successful create answers null.
        assertNull(ChannelsTest.call(messenger, "flutter/platform_views", "create", create));
        assertEquals(List.of("p"), madeWith);
        // The created view sits as child 0 of the view stored under id 5.
        assertEquals(1, second.getPlatformViewById(5).getChildAt(0).getLayoutDirection());
        assertNull(ChannelsTest.call(messenger, "flutter/platform_views", "dispose", 5));
        // Disposing removes the view from the controller.
        assertNull(second.getPlatformViewById(5));
        create.remove("params");
        // Without params the factory gets null, its view is null, and the call answers with an
        // error.
        assertEquals("error:PlatformView#getView() returned null, but an Android view reference was expected.",
                ChannelsTest.call(messenger, "flutter/platform_views", "create", create));
        assertEquals(Arrays.asList("p", null), madeWith);
        create.put("viewType", "none");
        assertEquals("error:Trying to create a platform view of unregistered type: none",
                ChannelsTest.call(messenger, "flutter/platform_views", "create", create));
        // Neither failed create leaves a view behind.
        assertEquals(0, second.platformViews.size());
    }

    /**
     * A fresh messenger per call, with both plugins attached, so no state carries over between
     * answers.
     */
    Object answer(String channel, String method, Object arguments) {
        DartMessenger messenger = new DartMessenger();
        location.LocationPlugin.attach(messenger, ctx);
        OAuthPlugin.attach(messenger);
        return ChannelsTest.call(messenger, channel, method, arguments);
    }

    @Test
    public void location() {
        var l = new android.location.Location("gps");
        l.setLatitude(1);
        l.setLongitude(2);
        l.setAltitude(3);
        // Without location permission the plugin fails before reading any location.
        assertEquals("LOCATION_ENGINE_FAILURE:Failed to get last location: No location permission", answer("location", "getLastLocation", null));
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_COARSE_LOCATION");
        // With coarse permission but no known location it answers unavailable.
        assertEquals("LOCATION_UNAVAILABLE:Last location is not available", answer("location", "getLastLocation", null));
        org.robolectric.Shadows.shadowOf(ctx.getSystemService(android.location.LocationManager.class)).setLastKnownLocation("gps", l);
        // Latitude, longitude and altitude come back as doubles in a map.
        assertEquals(Map.of("latitude", 1.0, "longitude", 2.0, "altitude", 3.0), answer("location", "getLastLocation", null));
    }

    Object oauth(String clientId, String redirectUrl) {
        return answer("oauth", "authorizeAndExchangeCode", Map.of("clientId", clientId, "redirectUrl", redirectUrl, "scope", "s"));
    }

    @Test
    public void oauth() {
        // Client "app" is registered for redirect "app:/done", so that redirect succeeds and
        // "x:/y" is refused.
        AuthorizationService.clients.put("app", "app:/done");
        Map tokens = (Map) oauth("app", "app:/done");
        assertEquals(List.of("s", "Bearer"), List.of(tokens.get("scopes"), tokens.get("tokenType")));
        assertNotNull(tokens.get("accessToken"));
        assertEquals("unauthorized_client:Client app is not registered for x:/y", oauth("app", "x:/y"));
        DartMessenger messenger = new DartMessenger();
        // The token request with code "used" fails, and the handler reports that failure through
        // the result of method "go" on channel "t".
        new MethodChannel(messenger, "t", StandardMethodCodec.INSTANCE, null).setMethodCallHandler((call, result) -> new AuthorizationService()
                .performTokenRequest(new TokenRequest("used", "s"), new PlatformBridge(20, null, new SignInSession(null, result))));
        assertEquals("authorize_and_exchange_code_failed:Failed to authorize: [error: invalid_grant, description: Unknown or used code]",
                ChannelsTest.call(messenger, "t", "go", null));
    }

    @Test
    public void streamPairsWrapTheConnectionInBufferedStreams() {
        RawReadStream source = new RawReadStream() {};
        RawWriteStream sink = new RawWriteStream() {};
        // The source and sink come wrapped in response and request body streams around buffered
        // streams over the raw source and sink.
        PlatformBridge exchange = new PlatformBridge(new Exchange(new ExchangeCodec(new core.CompositeHolder(source, sink, null, null))));
        assertSame(source, ((BufferedReadStream) ((ResponseBodySource) exchange.getSource()).delegate).source);
        assertSame(sink, ((BufferedWriteStream) ((RequestBodySink) exchange.getSink()).delegate).sink);
    }

    @Test
    public void flattenPairs() {
        WrappedValue w = WrappedValue.wrap("w");
        // The already wrapped first value is kept as the same instance, and x, y and z are wrapped
        // in order, giving four entries.
        WrappedValue[] out = PlatformBridge.flattenPairs(new PlatformBridge(0, w, "x"), new PlatformBridge(0, "y", "z"));
        assertSame(w, out[0]);
        assertEquals(4, out.length);
        assertEquals("xyz", "" + out[1].value + out[2].value + out[3].value);
    }
}
