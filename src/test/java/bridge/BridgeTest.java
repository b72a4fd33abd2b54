package bridge;

import static org.junit.Assert.*;

import android.content.Context;
import android.widget.FrameLayout;
import app.channel.PlatformBridge;
import channels.*;
import io.flutter.plugin.platform.*;
import java.nio.ByteBuffer;
import java.util.*;
import messaging.DartMessenger;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BridgeTest {
    final Context ctx = org.robolectric.RuntimeEnvironment.getApplication();

    class Rec extends a0.f_2 {
        final StringBuilder log = new StringBuilder();
        Rec(Object h) { super(0, h); }
        public void h(int id, double x, double y) { log.append("h" + id); }
        public void i(int id, int d) { log.append("i" + id); }
        public void o(g4.m_2 r) { log.append("o" + r.a); }
        public void r(int id) { log.append("r" + id); }
        public void s(g4.o_2 e, g4.n_2 t) { log.append("s" + e.a); }
        public void v(int id) { log.append("v" + id); }
    }

    @Test
    public void platformViewsRouting() {
        s_2 first = new s_2();
        r_2 second = new r_2();
        Rec one = new Rec(first), two = new Rec(second);
        first.C = one;
        second.w = two;
        FrameLayout v1 = new FrameLayout(ctx), v2 = new FrameLayout(ctx);
        second.o.put(1, new r7.r_2(v1));
        first.views.put(2, v2);
        first.virtualDisplays.addAll(List.of(1, 2));
        PlatformBridge b = new PlatformBridge(0, first, second);
        for (int id = 1; id < 3; id++) {
            b.i(id, 0);
            b.o(new g4.m_2(id));
            b.r(id);
            b.v(id);
            b.h(id, 0, 0);
            b.s(new g4.o_2(id, 0, 0), null);
        }
        assertEquals("i1o1r1v1", two.log.toString());
        assertEquals("i2o2r2v2h2s2", one.log.toString());
        assertFalse(b.j(1) || b.j(3));
        assertTrue(b.j(2));
        assertSame(v1, b.p(1));
        assertSame(v2, b.p(2));
        b.e(true);
        assertTrue(first.x);
        io.flutter.view.k_2 a11y = new io.flutter.view.k_2();
        b.f(a11y);
        assertTrue(first.o.a == a11y && second.n.a == a11y);
        b.t();
        assertTrue(first.o.a == null && second.n.a == null);
        assertFalse(b.A());
    }

    @Test
    public void platformViewsChannel() {
        DartMessenger messenger = new DartMessenger();
        PlatformBridge channel = new PlatformBridge(messenger, 6);
        r_2 second = new r_2();
        second.i = ctx;
        second.k = new io.flutter.embedding.engine.FlutterJNI();
        second.k.surfaceControlEnabled = true;
        List<Object> madeWith = new ArrayList<>();
        second.g.h.put("map", new r7.s_2(StandardMessageCodec.INSTANCE) {
            public r7.r_2 a(Context context, int id, Object args) {
                madeWith.add(args);
                return new r7.r_2(new android.widget.TextView(context));
            }
        });
        channel.secondary = new PlatformBridge(0, new s_2(), second);
        ByteBuffer encoded = StandardMessageCodec.INSTANCE.a("p");
        byte[] params = new byte[encoded.remaining()];
        encoded.get(params);
        Map<String, Object> create = new HashMap<>(Map.of("id", 5, "viewType", "map", "direction", 0, "params", params, "hybrid", true));
        assertNull(ChannelsTest.call(messenger, "flutter/platform_views", "create", create));
        assertEquals(List.of("p"), madeWith);
        assertNotNull(second.p(5));
        assertNull(ChannelsTest.call(messenger, "flutter/platform_views", "dispose", 5));
        assertNull(second.p(5));
        create.put("viewType", "none");
        assertEquals("error:Trying to create a platform view of unregistered type: none",
                ChannelsTest.call(messenger, "flutter/platform_views", "create", create));
    }

    @Test
    public void platformViewCreation() {
        r_2 manager = new r_2();
        manager.i = ctx;
        ctx.getApplicationInfo().flags |= android.content.pm.ApplicationInfo.FLAG_SUPPORTS_RTL;
        Object[] got = {0};
        manager.g.h.put("t", new r7.s_2(StandardMessageCodec.INSTANCE) {
            public r7.r_2 a(Context c, int id, Object args) {
                return "".equals(got[0] = args) ? new r7.r_2(null) : super.a(c, id, args);
            }
        });
        PlatformBridge b = new PlatformBridge(0, null, manager);
        b.b(new g4.l(3, "t", 1, StandardMessageCodec.INSTANCE.a("p")));
        assertEquals("p", got[0]);
        assertEquals(1, ((r7.r_2) manager.o.get(3)).l.getLayoutDirection());
        b.b(new g4.l(4, "t", 0, null));
        assertNull(got[0]);
        assertThrows(IllegalStateException.class, () -> b.b(new g4.l(5, "u", 0, null)));
        assertThrows(IllegalStateException.class, () -> b.b(new g4.l(6, "t", 0, StandardMessageCodec.INSTANCE.a(""))));
        assertEquals(2, manager.o.size());
    }

    Object answer(String channel, String method, Object arguments) {
        DartMessenger messenger = new DartMessenger();
        location.LocationPlugin.attach(messenger, ctx);
        u3.OAuthPlugin.attach(messenger);
        return ChannelsTest.call(messenger, channel, method, arguments);
    }

    @Test
    public void location() {
        var l = new android.location.Location("gps");
        l.setLatitude(1);
        l.setLongitude(2);
        l.setAltitude(3);
        assertEquals("LOCATION_ENGINE_FAILURE:Failed to get last location: No location permission", answer("location", "getLastLocation", null));
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_COARSE_LOCATION");
        assertEquals("LOCATION_UNAVAILABLE:Last location is not available", answer("location", "getLastLocation", null));
        org.robolectric.Shadows.shadowOf(ctx.getSystemService(android.location.LocationManager.class)).setLastKnownLocation("gps", l);
        assertEquals(Map.of("latitude", 1.0, "longitude", 2.0, "altitude", 3.0), answer("location", "getLastLocation", null));
    }

    Object oauth(String clientId, String redirectUrl) {
        return answer("oauth", "authorizeAndExchangeCode", Map.of("clientId", clientId, "redirectUrl", redirectUrl, "scope", "s"));
    }

    @Test
    public void oauth() {
        x5.AuthorizationService.clients.put("app", "app:/done");
        Map tokens = (Map) oauth("app", "app:/done");
        assertEquals(List.of("s", "Bearer"), List.of(tokens.get("scopes"), tokens.get("tokenType")));
        assertNotNull(tokens.get("accessToken"));
        assertEquals("unauthorized_client:Client app is not registered for x:/y", oauth("app", "x:/y"));
        DartMessenger messenger = new DartMessenger();
        new h4.p_2(messenger, "t", StandardMethodCodec.INSTANCE, null).b((call, result) -> new x5.AuthorizationService()
                .performTokenRequest(new x5.h_2("used", "s"), new PlatformBridge(20, null, new u3.b_2(null, result))));
        assertEquals("authorize_and_exchange_code_failed:Failed to authorize: [error: invalid_grant, description: Unknown or used code]",
                ChannelsTest.call(messenger, "t", "go", null));
    }

    @Test
    public void streamPairsWrapTheConnectionInBufferedStreams() {
        rawstreams.RawReadStream source = new rawstreams.RawReadStream() {};
        rawstreams.RawWriteStream sink = new rawstreams.RawWriteStream() {};
        PlatformBridge exchange = new PlatformBridge(new f6.h_2(new g6.g_2(new core.CompositeHolder(source, sink, null, null))));
        assertSame(source, ((streams.BufferedReadStream) ((f6.g_2) exchange.getSource()).delegate).source);
        assertSame(sink, ((streams.BufferedWriteStream) ((f6.f_2) exchange.getStorageOptions()).delegate).sink);
    }

    @Test
    public void flattenPairs() {
        o7.g_2 w = o7.g_2.d("w");
        o7.g_2[] out = PlatformBridge.flattenPairs(new PlatformBridge(0, w, "x"), new PlatformBridge(0, "y", "z"));
        assertSame(w, out[0]);
        assertEquals(4, out.length);
        assertEquals("xyz", "" + out[1].a + out[2].a + out[3].a);
    }
}
