package app.channel;

import android.content.Context;
import android.location.Location;
import android.preference.PreferenceManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.Log;
import android.util.LongSparseArray;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.SecureStorage;

import g4.p_2;

import channels.MethodCall;
import channels.MethodCodec;
import channels.StreamHandler;
import h4.n_2;

import i0.l0_2;
import i0.q0_2;

import io.flutter.embedding.engine.FlutterJNI;
import io.flutter.plugin.platform.l;
import io.flutter.view.k_2;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

import k.a0_2;

import m.e_2;

import n.c0_2;

import n0.o_2;

import n1.h_2;

import o.g3_2;

import o7.g_2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import emoji.EmojiInfo;
import emoji.EmojiSpan;

import r2.g0_2;
import r2.z_2;

import streams.ReadStream;
import streams.StreamPair;

import t2.f_2;

import w3.d0_2;
import w3.i0_2;

import x5.j_2;
import x5.y_2;

/**
 * Shared holder for several small callbacks; {@code kind} tells which role an instance plays
 * and how {@code primary} and {@code secondary} are typed.
 */
public final class PlatformBridge implements StreamPair, n_2, channels.MessageHandler, StreamHandler, l, p_2, h_2, emoji.EmojiCallback, flows.Flow, c7.a_2, h4.h_2, x5.l, j_2 {
    public static PlatformBridge sharedInstance;
    public static PlatformBridge defaultInstance;

    public final int kind;
    public Object primary;
    public Object secondary;

    public PlatformBridge(int kind) {
        this.kind = kind;
        // Kind 17 starts with two empty maps and kind 24 with an id-to-event map plus an ordered
        // id queue; every other kind gets the default pair.
        switch (kind) {
            case 17:
                primary = new HashMap();
                secondary = new HashMap();
                break;
            case 24:
                primary = new LongSparseArray();
                secondary = new PriorityQueue();
                break;
            default:
                primary = new a_2();
                secondary = new ArrayList();
                break;
        }
    }

    public PlatformBridge(Context context, String keysetName, String prefsFile) {
        this.kind = 15;
        // A null keyset name raises an error before any preferences are opened.
        if (keysetName == null) {
            n4.e_2.n("keysetName cannot be null");
            throw null;
        }
        this.secondary = keysetName;
        Context appContext = context.getApplicationContext();
        // A null file name selects the app's default shared preferences; either way only an editor
        // is kept, in primary.
        if (prefsFile == null) {
            primary = PreferenceManager.getDefaultSharedPreferences(appContext).edit();
        } else {
            primary = appContext.getSharedPreferences(prefsFile, 0).edit();
        }
    }

    public PlatformBridge(r2.d0_2 registry) {
        this.kind = 17;
        primary = new HashMap(registry.a);
        secondary = new HashMap(registry.b);
    }

    public PlatformBridge(int kind, Object primary, Object secondary) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Argument order is swapped on purpose: the first object goes to secondary, the second to
     * primary.
     */
    public PlatformBridge(Object primary, Object secondary, int kind, boolean unused) {
        this.kind = kind;
        this.secondary = primary;
        this.primary = secondary;
    }

    public PlatformBridge(int kind, boolean unused) {
        this.kind = kind;
    }

    /**
     * Keeps the named configuration store in primary and the shared unnamed configuration store in
     * secondary.
     */
    public PlatformBridge(Context context, String prefsName) {
        this.kind = 11;
        primary = context.getSharedPreferences(
                "FlutterSecureStorageConfiguration:" + prefsName, 0);
        secondary = context.getSharedPreferences("FlutterSecureStorageConfiguration", 0);
    }

    public PlatformBridge(n1.b_2 activityWrapper) {
        this.kind = 13;
        g0_2 args = new g0_2(13);
        primary = activityWrapper;
        secondary = args;
    }

    public PlatformBridge(a0.f_2 handler) {
        this.kind = 4;
        secondary = handler;
        primary = new HashMap();
    }

    public PlatformBridge(f6.h_2 owner) {
        this.kind = 3;
        g6.g_2 database = (g6.g_2) owner.d;
        primary = new f6.f_2(owner, database.e().getStorageOptions());
        secondary = new f6.g_2(owner, database.e().getSource(), -1L, true);
    }

    /**
     * Kind 6 binds the platform-views channel; every other kind binds the general platform channel
     * with its own handler.
     */
    public PlatformBridge(channels.Messenger messenger, int kind) {
        this.kind = kind;
        if (kind == 6) {
            a0.f_2 handler = new a0.f_2(15, this);
            h4.p_2 channel =
                    new h4.p_2(messenger, "flutter/platform_views", channels.StandardMethodCodec.INSTANCE, null);
            primary = channel;
            channel.b(handler);
        } else {
            a0.f_2 handler = new a0.f_2(14, this);
            h4.p_2 channel =
                    new h4.p_2(messenger, "flutter/platform", h4.k_2.a, null);
            primary = channel;
            channel.b(handler);
        }
    }

    /**
     * Unknown overlay names fail in the lookup; only the first two ordinals are mapped, so any
     * other ordinal is silently skipped.
     */
    public static ArrayList parseOverlayModes(PlatformBridge self, JSONArray values)
            throws NoSuchFieldException, JSONException {
        ArrayList list = new ArrayList();
        for (int i = 0; i < values.length(); ++i) {
            String value = values.getString(i);
            int ordinal = g4.j_2.a(value).ordinal();
            if (ordinal != 0) {
                if (ordinal == 1) {
                    list.add(g4.j_2.BOTTOM_OVERLAYS);
                }
            } else {
                list.add(g4.j_2.TOP_OVERLAYS);
            }
        }
        return list;
    }

    /**
     * Each key is optional; a missing or JSON-null value leaves the matching style field null,
     * meaning "not specified".
     */
    public static g3_2 parseSystemUiStyle(PlatformBridge self, JSONObject object)
            throws NoSuchFieldException, JSONException {
        Object statusColor = null;
        if (!object.isNull("statusBarColor")) {
            int color = object.getInt("statusBarColor");
            statusColor = color;
        }
        Object statusIconBrightness = null;
        if (!object.isNull("statusBarIconBrightness")) {
            String brightness = object.getString("statusBarIconBrightness");
            statusIconBrightness = g4.d_2.a(brightness);
        }
        Object contrastEnforced = null;
        if (!object.isNull("systemStatusBarContrastEnforced")) {
            boolean enforced = object.getBoolean("systemStatusBarContrastEnforced");
            contrastEnforced = enforced;
        }
        Object navigationBarColor = null;
        if (!object.isNull("systemNavigationBarColor")) {
            int color = object.getInt("systemNavigationBarColor");
            navigationBarColor = color;
        }
        Object navigationBarIconBrightness = null;
        if (!object.isNull("systemNavigationBarIconBrightness")) {
            String brightness = object.getString("systemNavigationBarIconBrightness");
            navigationBarIconBrightness = g4.d_2.a(brightness);
        }
        Object dividerColor = null;
        if (!object.isNull("systemNavigationBarDividerColor")) {
            int color = object.getInt("systemNavigationBarDividerColor");
            dividerColor = color;
        }
        Object navigationContrastEnforced = null;
        if (!object.isNull("systemNavigationBarContrastEnforced")) {
            boolean enforced = object.getBoolean("systemNavigationBarContrastEnforced");
            navigationContrastEnforced = enforced;
        }
        g3_2 style = new g3_2(0);
        style.g = (Integer) statusColor;
        style.h = (g4.d_2) statusIconBrightness;
        style.i = (Boolean) contrastEnforced;
        style.j = (Integer) navigationBarColor;
        style.k = (g4.d_2) navigationBarIconBrightness;
        style.l_2 = (Integer) dividerColor;
        style.m = (Boolean) navigationContrastEnforced;
        return style;
    }

    /**
     * Output has two slots per bridge, primary then secondary, so 3 bridges give 6 entries;
     * non-wrapped values are wrapped first.
     */
    public static g_2[] flattenPairs(PlatformBridge... bridges) {
        g_2[] out = new g_2[bridges.length * 2];
        for (int i = 0; i < bridges.length; i++) {
            PlatformBridge bridge = bridges[i];
            Object primary = bridge.primary;
            Object secondary = bridge.secondary;
            g_2 first = primary instanceof g_2 ? (g_2) primary : g_2.d(primary);
            g_2 second = secondary instanceof g_2 ? (g_2) secondary : g_2.d(secondary);
            out[i * 2] = first;
            out[i * 2 + 1] = second;
        }
        return out;
    }

    /**
     * Reports false when no native engine handle is attached.
     */
    @Override
    public final boolean A() {
        io.flutter.plugin.platform.r_2 controller = (io.flutter.plugin.platform.r_2) secondary;
        FlutterJNI jni = controller.k;
        return jni != null && jni.IsSurfaceControlEnabled();
    }

    public final void finishActionMode(m.a_2 mode) {
        core.CompositeHolder wrapper = (core.CompositeHolder) primary;
        ActionMode.Callback owner = (ActionMode.Callback) wrapper.first;
        e_2 strong = wrapper.y(mode);
        owner.onDestroyActionMode(strong);

        a0_2 view = (a0_2) secondary;
        // Pending show callbacks are cancelled only when a popup exists.
        if (view.C != null) {
            view.r.getDecorView().removeCallbacks(view.D);
        }

        // Any running fade animation is cancelled before a new fade to alpha 0 starts.
        if (view.B != null) {
            q0_2 prev = view.E;
            if (prev != null) {
                prev.b();
            }

            q0_2 next = l0_2.a(view.B);
            next.a(0.0F);
            view.E = next;

            next.d(new g7.a_2(3, this));
        }

        // The mode is cleared before insets are reapplied, so the layout sees no active action
        // mode.
        view.A = null;
        View apply = view.G;
        WeakHashMap map = l0_2.a;
        apply.requestApplyInsets();

        view.H();
    }

    public final boolean prepareActionMode(m.a_2 mode, Menu menu) {
        a0_2 view = (a0_2) secondary;
        View apply = view.G;
        WeakHashMap map = l0_2.a;
        apply.requestApplyInsets();

        core.CompositeHolder wrapper = (core.CompositeHolder) primary;
        ActionMode.Callback owner = (ActionMode.Callback) wrapper.first;
        e_2 strong = wrapper.y(mode);

        // Wrapped menus are cached per native menu, so repeated prepares reuse one wrapper.
        s.j_2 cache = (s.j_2) wrapper.fourth;
        Object rawMenu = cache.get(menu);
        Object menuObj = rawMenu;
        if (rawMenu == null) {
            Context ctx = (Context) wrapper.second;
            c0_2 wrapped = new c0_2(ctx, (n.n_2) menu);
            cache.put(menu, wrapped);
            menuObj = wrapped;
        }

        return owner.onPrepareActionMode(strong, (Menu) menuObj);
    }

    public final MotionEvent takeMotionEvent(i0_2 attrs) {
        long id = attrs.a;
        LongSparseArray map = (LongSparseArray) primary;
        PriorityQueue queue = (PriorityQueue) secondary;

        // Queue holds pending event ids in ascending order; every id older than the requested one
        // is dropped from both the queue and the map, so stale events never accumulate.
        while (!queue.isEmpty() && ((Long) queue.peek()).longValue() < id) {
            Long op = (Long) queue.poll();
            map.remove(op);
        }

        // The requested id is removed from the queue only when it is at the head; if it was never
        // queued, the map lookup below simply yields null.
        if (!queue.isEmpty() && ((Long) queue.peek()).longValue() == id) {
            queue.poll();
        }

        // Returns null when no event was stored under this id; the entry is removed either way, so
        // each event can be taken at most once.
        MotionEvent event = (MotionEvent) map.get(id);
        map.remove(id);
        return event;
    }

    public final void registerPrimitiveConstructor(z_2 constructor) throws GeneralSecurityException {
        HashMap map = (HashMap) primary;
        // A null constructor is reported as an error instead of being stored.
        if (constructor != null) {
            r2.c0_2 key = new r2.c0_2(constructor.a, constructor.b);

            // Key is the pair of the constructor's two identifying fields; the first registration
            // for a key wins.
            if (!map.containsKey(key)) {
                map.put(key, constructor);
            } else {
                z_2 existing = (z_2) map.get(key);
                // Re-registering is allowed only with an object equal in both directions; anything
                // else is reported as an error against the existing key.
                if (!existing.equals(constructor) || !constructor.equals(existing)) {
                    f1.a_2.h(
                            "Attempt to register non-equal PrimitiveConstructor object for already"
                                    + " existing object of type: ",
                            key);
                }
            }
        } else {
            n4.e_2.i("primitive constructor must be non-null");
        }
    }

    @Override
    public final ReadStream getSource() {
        return (f6.g_2) secondary;
    }

    @Override
    public final void b(g4.l call) {
        io.flutter.plugin.platform.r_2 channel = (io.flutter.plugin.platform.r_2) secondary;
        io.flutter.plugin.platform.r_2 manager = (io.flutter.plugin.platform.r_2) channel.w.h;
        io.flutter.plugin.platform.p_2 registry = manager.g;
        String type = call.b;
        r7.s_2 factory = (r7.s_2) ((HashMap) registry.h).get(type);
        // An unregistered view type is reported and creation stops with nothing stored.
        if (factory == null) {
            f_2.f("Trying to create a platform view of unregistered type: ", type);
            return;
        }

        ByteBuffer paramsBuffer = call.i;
        // Creation parameters are decoded only when a buffer was sent; otherwise the factory
        // receives null.
        Object params =
                paramsBuffer != null ? factory.a_3.b(paramsBuffer) : null;

        r7.r_2 platformView = factory.a(
                manager.i, call.a, params);

        // A factory view with no Android view is rejected and is not registered under the id.
        if (platformView.l == null) {
            n4.e_2.o(
                    "PlatformView#getView() returned null, but an Android view reference was"
                            + " expected.");
            return;
        }

        platformView.l.setLayoutDirection(call.g);
        manager.o.put(call.a, platformView);
    }

    @Override
    public final void c(y_2 authToken, x5.e_2 error) {
        u3.b_2 client = (u3.b_2) secondary;

        // A non-null token wins; the error is read only when no token came back.
        if (authToken != null) {
            x5.h_2 request = (x5.h_2) primary;
            client.f(u3.b_2.b(client, authToken, request));
            return;
        }

        client.e(
                "authorize_and_exchange_code_failed",
                "Failed to authorize: [error: "
                        + error.i
                        + ", description: "
                        + error.j
                        + "]",
                error);
    }

    @Override
    public final Object getResult() {
        return (r0.y_2) primary;
    }

    @Override
    public final void e(boolean enable) {
        io.flutter.plugin.platform.s_2 channel = (io.flutter.plugin.platform.s_2) primary;
        ((io.flutter.plugin.platform.s_2) channel.C.h).x = enable;
    }

    @Override
    public final void f(k_2 state) {
        ((io.flutter.plugin.platform.s_2) primary).o.a = state;
        ((io.flutter.plugin.platform.r_2) secondary).n.a = state;
    }

    @Override
    public final void g(g4.l call) {
        io.flutter.plugin.platform.s_2 channel = (io.flutter.plugin.platform.s_2) primary;
        channel.C.g(call);
    }

    /**
     * Ids owned by the second controller are ignored here; only the first controller handles
     * offsets for them.
     */
    @Override
    public final void h(int id, double x, double y) {
        io.flutter.plugin.platform.r_2 surface = (io.flutter.plugin.platform.r_2) secondary;
        if (surface.p(id) != null) {
            return;
        }
        io.flutter.plugin.platform.s_2 channel = (io.flutter.plugin.platform.s_2) primary;
        channel.C.h(id, x, y);
    }

    /**
     * Each routed call below checks the second controller first and falls back to the first one
     * for ids it does not own.
     */
    @Override
    public final void i(int id, int offset) {
        io.flutter.plugin.platform.r_2 surface = (io.flutter.plugin.platform.r_2) secondary;
        if (surface.p(id) != null) {
            surface.w.i(id, offset);
            return;
        }

        io.flutter.plugin.platform.s_2 channel = (io.flutter.plugin.platform.s_2) primary;
        channel.C.i(id, offset);
    }

    /**
     * Returns false for ids owned by the second controller, without asking the first.
     */
    @Override
    public final boolean j(int id) {
        io.flutter.plugin.platform.r_2 surface = (io.flutter.plugin.platform.r_2) secondary;
        if (surface.p(id) != null) {
            return false;
        }
        io.flutter.plugin.platform.s_2 channel = (io.flutter.plugin.platform.s_2) primary;
        return channel.j(id);
    }

    @Override
    public final void onMessage(ByteBuffer message, replies.BinaryReply result) {
        h4.p_2 channel = (h4.p_2) secondary;
        MethodCodec codec = channel.c;
        MethodCall call = codec.decodeMethodCall(message);

        // A RuntimeException from the handler is logged under the channel name and turned into an
        // encoded error envelope, so the caller always gets a reply.
        try {
            ((n_2) primary).onMethodCall(call,
                    new g4.q_2(1, this, result));
        } catch (RuntimeException e) {
            Log.e("MethodChannel#" + channel.b, "Failed to handle method call", e);
            String detail = Log.getStackTraceString(e);
            result.reply(codec.c(e.getMessage(), detail));
        }
    }

    /**
     * Stores the event sink on listen; cancelling clears it, so later sends see null.
     */
    @Override
    public final void onListen(Object arguments, channels.EventSinkImpl events) {
        primary = events;
    }

    @Override
    public final void m(b6.j_2 task) {
        g4.q_2 channel = (g4.q_2) secondary;
        HashMap map = (HashMap) primary;
        Location location = task.b();
        // A missing last location produces a LOCATION_UNAVAILABLE error instead of an empty map.
        if (location != null) {
            map.put("latitude", Double.valueOf(location.getLatitude()));
            map.put("longitude", Double.valueOf(location.getLongitude()));
            map.put("altitude", Double.valueOf(location.getAltitude()));
            channel.success(map);
        } else {
            channel.error("LOCATION_UNAVAILABLE", "Last location is not available", null);
        }
    }

    @Override
    public final Object collect(flows.FlowCollector collector, continuations.Continuation continuation) {
        f5.m_2 state = new f5.m_2();
        g0_2 holder = (g0_2) primary;

        Object result =
                holder.collect(new o4.p_2(state, collector, (o_2) secondary),
                        continuation);

        // Any result other than the suspension marker is replaced by the fixed completion value,
        // so callers see only "suspended" or "done".
        if (result != intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
            result = units.Unit.INSTANCE;
        }
        return result;
    }

    @Override
    public final void o(g4.m_2 request) {
        io.flutter.plugin.platform.r_2 surface = (io.flutter.plugin.platform.r_2) secondary;
        if (surface.p(request.a) != null) {
            surface.w.o(request);
            return;
        }

        io.flutter.plugin.platform.s_2 channel = (io.flutter.plugin.platform.s_2) primary;
        channel.C.o(request);
    }

    @Override
    public final void onCancel() {
        primary = null;
    }

    @Override
    public final void onMethodCall(MethodCall call, results.MethodResult result) {
        a0.f_2 handler = (a0.f_2) secondary;
        // Without a keyboard source, the last cached state is returned, which is empty if no state
        // has been read yet.
        if ((u1.e_2) handler.h == null) {
            Map map = (Map) primary;
            ((g4.q_2) result).success(map);
            return;
        }

        String method = call.method;
        method.getClass();

        // Only "getKeyboardState" is answered; any other method is reported as not implemented.
        if (!method.equals("getKeyboardState")) {
            ((g4.q_2) result).notImplemented();
            return;
        }

        try {
            // The state is wrapped as unmodifiable before caching, so the reply cannot be changed
            // by the receiver.
            Map state = Collections.unmodifiableMap(
                    ((w3.a0_2) ((d0_2[]) ((u1.e_2) handler.h).h)[0]).h);
            this.primary = state;
        } catch (IllegalStateException e) {
            String message = e.getMessage();
            ((g4.q_2) result).error("error", message, null);
        }

        Map map = (Map) primary;
        ((g4.q_2) result).success(map);
    }

    @Override
    public final FrameLayout p(int id) {
        io.flutter.plugin.platform.r_2 surface = (io.flutter.plugin.platform.r_2) secondary;
        if (surface.p(id) != null) {
            return surface.p(id);
        }
        io.flutter.plugin.platform.s_2 channel = (io.flutter.plugin.platform.s_2) primary;
        return channel.p(id);
    }

    @Override
    public final long q(g4.l call) {
        io.flutter.plugin.platform.s_2 channel = (io.flutter.plugin.platform.s_2) primary;
        return channel.C.q(call);
    }

    @Override
    public final void r(int id) {
        io.flutter.plugin.platform.r_2 surface = (io.flutter.plugin.platform.r_2) secondary;
        if (surface.p(id) != null) {
            surface.w.r(id);
            return;
        }

        io.flutter.plugin.platform.s_2 channel = (io.flutter.plugin.platform.s_2) primary;
        channel.C.r(id);
    }

    @Override
    public final void s(g4.o_2 event, g4.n_2 transform) {
        io.flutter.plugin.platform.r_2 surface = (io.flutter.plugin.platform.r_2) secondary;
        if (surface.p(event.a) != null) {
            return;
        }
        io.flutter.plugin.platform.s_2 channel = (io.flutter.plugin.platform.s_2) primary;
        channel.C.s(event, transform);
    }

    @Override
    public final void t() {
        ((io.flutter.plugin.platform.s_2) primary).t();
        ((io.flutter.plugin.platform.r_2) secondary).t();
    }

    @Override
    public final void u(x5.m_2 response, x5.e_2 error) {
        u3.b_2 client = (u3.b_2) secondary;
        // A null error means success; otherwise the error is forwarded and the response is
        // ignored.
        if (error == null) {
            client.n(response, (org.maplibre.android.maps.b_2) primary);
        } else {
            u3.b_2.a(client, error);
        }
    }

    @Override
    public final void v(int id) {
        io.flutter.plugin.platform.r_2 surface = (io.flutter.plugin.platform.r_2) secondary;
        if (surface.p(id) != null) {
            surface.w.v(id);
            return;
        }

        io.flutter.plugin.platform.s_2 channel = (io.flutter.plugin.platform.s_2) primary;
        channel.C.v(id);
    }

    @Override
    public final streams.WriteStream getStorageOptions() {
        return (f6.f_2) primary;
    }

    @Override
    public final boolean handleEmoji(CharSequence text, int start, int end, EmojiInfo info) {
        // Bit 4 of the flags skips span creation entirely; the method returns true on both paths.
        if ((info.flags & 4) <= 0) {
            // The spannable copy is made lazily on the first accepted range and reused for later
            // ranges over the same text.
            if (primary == null) {
                primary = new r0.y_2(text instanceof Spannable
                        ? (Spannable) text
                        : new SpannableString(text));
            }

            widget.ValueCodec nodeInfo = (widget.ValueCodec) secondary;
            nodeInfo.getClass();
            EmojiSpan clickable = new EmojiSpan(info);

            r0.y_2 toExpand = (r0.y_2) primary;
            // Flag 33 is the span-flags value passed for every range added here.
            toExpand.setSpan(clickable, start, end, 33);
            return true;
        }
        return true;
    }

    @Override
    public final void y(Object result) {
        switch (kind) {
            // Kind 7 drops the completed configuration generation from the shared queue.
            case 7: {
                SecureStorage holder = (SecureStorage) secondary;
                ConcurrentLinkedQueue queue = (ConcurrentLinkedQueue) holder.first;
                g4.r_2 generation = (g4.r_2) primary;
                queue.remove(generation);

                boolean empty = ((ConcurrentLinkedQueue) holder.first).isEmpty();
                // Logs when the queue is still non-empty after removal, despite the wording of the
                // message.
                if (!empty) {
                    Log.e("SettingsChannel",
                            "The queue becomes empty after removing config generation "
                                    + generation.a);
                }
                break;
            }
            // All other kinds encode the result with the channel codec and send it as the reply.
            default:
                replies.BinaryReply reply = (replies.BinaryReply) primary;
                g0_2 holder = (g0_2) secondary;
                h4.l codec = (h4.l) ((core.CompositeHolder) holder.i).third;
                Object encoded = codec.a(result);
                reply.reply(encoded);
                break;
        }
    }

    @Override
    public final void z(Exception error) {
        ((g4.q_2) secondary).error(
                "LOCATION_ENGINE_FAILURE",
                "Failed to get last location: " + error.getMessage(),
                null);
    }
}
