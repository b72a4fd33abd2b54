/*
 * Acts as one object that can play many callback roles, picked by the integer kind fixed at
 * construction. Each constructor fills primary and secondary with the objects that role needs, and
 * each interface method casts those two fields to the types it expects, so a method called on an
 * instance built for another role fails with ClassCastException. Platform-view requests ask the
 * second controller (secondary) first by view id and fall back to the first controller (primary)
 * when it does not own the id. Other roles cache motion events by id, register primitive
 * constructors, answer channel messages, collect emoji spans and forward location or authorization
 * results, while static helpers turn JSON into system UI settings.
 */
package app.channel;

import android.content.Context;
import android.location.Location;
import android.preference.PreferenceManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.Log;
import android.util.LongSparseArray;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.SecureStorage;

import systemchannels.PlatformViewsHandler;

import channels.MethodCall;
import channels.MethodCodec;
import channels.StreamHandler;
import channels.MethodCallHandler;

import views.ViewAnimators;
import views.PropertyAnimator;

import io.flutter.embedding.engine.FlutterJNI;
import io.flutter.plugin.platform.PlatformViewsAccessibilityDelegate;
import io.flutter.view.AccessibilityBridge;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.PriorityQueue;

import java.util.concurrent.ConcurrentLinkedQueue;

import actionmode.ActionModeWindow;

import actionmode.ActionModeWrapper;

import actionmode.MenuWrapper;

import flows.KeySelector;

import windowlayout.WindowHelperCallback;

import systemchannels.SystemChromeStyle;

import collections.WrappedValue;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import emoji.EmojiInfo;
import emoji.EmojiSpan;

import core.KindHolder;
import registry.PrimitiveConstructor;

import streams.ReadStream;
import streams.StreamPair;

import io.flutter.embedding.android.KeyResponder;
import motionevents.MotionEventId;

import net.openid.appauth.AuthorizationCallback;
import net.openid.appauth.TokenResponse;

/**
 * Shared holder for several small callbacks; {@code kind} tells which role an instance plays
 * and how {@code primary} and {@code secondary} are typed.
 */
public final class PlatformBridge implements StreamPair, MethodCallHandler, channels.MessageHandler, StreamHandler, PlatformViewsAccessibilityDelegate, PlatformViewsHandler, WindowHelperCallback, emoji.EmojiCallback, flows.Flow, org.maplibre.android.location.engine.LocationEngineCallback, channels.MessageReply, net.openid.appauth.TokenResponseCallback, AuthorizationCallback {
    public static PlatformBridge sharedInstance;
    public static PlatformBridge defaultInstance;

    /**
     * Role tag. Only the constructors and reply() branch on it; every other method assumes its
     * role through the casts it makes.
     */
    public final int kind;
    /**
     * Role-dependent payload. It is not final because onListen, onCancel, handleEmoji and
     * onMethodCall replace it after construction.
     */
    public Object primary;
    public Object secondary;

    /**
     * Kind 17 gets two empty maps for the constructor registry, and kind 24 gets the id-to-event
     * array and the ordered id queue that takeMotionEvent relies on. Any other kind gets an
     * UnsetValue marker and an empty list.
     */
    public PlatformBridge(int kind) {
        this.kind = kind;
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
                primary = new UnsetValue();
                secondary = new ArrayList();
                break;
        }
    }

    /**
     * Kind 15 keeps the keyset name in secondary and a SharedPreferences editor in primary. It
     * uses the application context, so the editor is not tied to a shorter-lived context. A null
     * keyset name is rejected through the failure helper, and the following throw null ends the
     * branch for the compiler.
     */
    public PlatformBridge(Context context, String keysetName, String prefsFile) {
        this.kind = 15;
        if (keysetName == null) {
            errors.Failures.throwIllegalArgument("keysetName cannot be null");
            throw null;
        }
        this.secondary = keysetName;
        Context appContext = context.getApplicationContext();
        if (prefsFile == null) {
            // A null file name selects the app's default shared preferences instead of a named
            // private file.
            primary = PreferenceManager.getDefaultSharedPreferences(appContext).edit();
        } else {
            primary = appContext.getSharedPreferences(prefsFile, Context.MODE_PRIVATE).edit();
        }
    }

    /**
     * Copies both registry maps with the HashMap copy constructor, so registerPrimitiveConstructor
     * adds entries to this instance's maps without changing the maps held by the registry.
     */
    public PlatformBridge(registry.RegistryEntries registry) {
        this.kind = 17;
        primary = new HashMap(registry.constructors);
        secondary = new HashMap(registry.secondaryEntries);
    }

    public PlatformBridge(int kind, Object primary, Object secondary) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * The first argument is stored in secondary and the second in primary. The boolean only gives
     * this overload a distinct signature and is never read.
     */
    public PlatformBridge(Object primary, Object secondary, int kind, boolean unused) {
        this.kind = kind;
        this.secondary = primary;
        this.primary = secondary;
    }

    /**
     * Leaves primary and secondary null until a later callback such as onListen sets them.
     */
    public PlatformBridge(int kind, boolean unused) {
        this.kind = kind;
    }

    /**
     * Kind 11 opens two private preference files. primary is specific to prefsName, since the name
     * is appended after the colon, and secondary is the shared configuration file without a
     * suffix.
     */
    public PlatformBridge(Context context, String prefsName) {
        this.kind = 11;
        primary = context.getSharedPreferences(
                "FlutterSecureStorageConfiguration:" + prefsName, Context.MODE_PRIVATE);
        secondary = context.getSharedPreferences("FlutterSecureStorageConfiguration", Context.MODE_PRIVATE);
    }

    /**
     * Kind 13 pairs the activity wrapper in primary with a fresh KindHolder tagged 13 in
     * secondary.
     */
    public PlatformBridge(windowlayout.WindowActivity activityWrapper) {
        this.kind = 13;
        KindHolder args = new KindHolder(13);
        primary = activityWrapper;
        secondary = args;
    }

    /**
     * Kind 4 keyboard-state role. The empty map is what onMethodCall returns until it first reads
     * the pressed keys.
     */
    public PlatformBridge(io.flutter.embedding.engine.EngineHandler handler) {
        this.kind = 4;
        secondary = handler;
        primary = new HashMap();
    }

    /**
     * Kind 3 splits the exchange codec's streams: the request body sink goes to primary for
     * getSink and the response body source goes to secondary for getSource.
     */
    public PlatformBridge(exchange.Exchange exchange) {
        this.kind = 3;
        exchange.ExchangeCodec codec = (exchange.ExchangeCodec) exchange.codec;
        primary = new exchange.RequestBodySink(exchange, codec.getStreams().getSink());
        secondary = new exchange.ResponseBodySource(exchange, codec.getStreams().getSource(), -1L, true);
    }

    /**
     * Kind 6 binds the platform-views channel with the standard binary codec, and every other kind
     * binds the platform channel with the JSON codec. In both cases an EngineHandler wrapping this
     * instance receives the calls, and the channel is stored in primary.
     */
    public PlatformBridge(channels.Messenger messenger, int kind) {
        this.kind = kind;
        if (kind == 6) {
            io.flutter.embedding.engine.EngineHandler handler = new io.flutter.embedding.engine.EngineHandler(15, this);
            channels.MethodChannel channel =
                    new channels.MethodChannel(messenger, "flutter/platform_views", channels.StandardMethodCodec.INSTANCE, null);
            primary = channel;
            channel.setMethodCallHandler(handler);
        } else {
            io.flutter.embedding.engine.EngineHandler handler = new io.flutter.embedding.engine.EngineHandler(14, this);
            channels.MethodChannel channel =
                    new channels.MethodChannel(messenger, "flutter/platform", channels.JsonMethodCodec.INSTANCE, null);
            primary = channel;
            channel.setMethodCallHandler(handler);
        }
    }

    /**
     * Maps each string through SystemUiOverlay.fromValue. Ordinal 0 adds TOP_OVERLAYS, ordinal 1
     * adds BOTTOM_OVERLAYS, and any other ordinal is dropped. For example, three values with
     * ordinals 1, 0 and 2 give [BOTTOM_OVERLAYS, TOP_OVERLAYS]. An unknown string surfaces as the
     * declared NoSuchFieldException.
     */
    public static ArrayList parseOverlayModes(PlatformBridge self, JSONArray values)
            throws NoSuchFieldException, JSONException {
        ArrayList list = new ArrayList();
        for (int i = 0; i < values.length(); ++i) {
            String value = values.getString(i);
            int ordinal = systemchannels.SystemUiOverlay.fromValue(value).ordinal();
            if (ordinal != 0) {
                if (ordinal == 1) {
                    list.add(systemchannels.SystemUiOverlay.BOTTOM_OVERLAYS);
                }
            } else {
                list.add(systemchannels.SystemUiOverlay.TOP_OVERLAYS);
            }
        }
        return list;
    }

    /**
     * JSONObject.isNull is true both for a missing key and for an explicit JSON null, so each
     * field stays null in the result unless the key holds a real value. A key whose value has the
     * wrong type makes the getter throw JSONException.
     */
    public static SystemChromeStyle parseSystemUiStyle(PlatformBridge self, JSONObject object)
            throws NoSuchFieldException, JSONException {
        Object statusColor = null;
        if (!object.isNull("statusBarColor")) {
            int color = object.getInt("statusBarColor");
            statusColor = color;
        }
        Object statusIconBrightness = null;
        if (!object.isNull("statusBarIconBrightness")) {
            String brightness = object.getString("statusBarIconBrightness");
            statusIconBrightness = systemchannels.Brightness.fromValue(brightness);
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
            navigationBarIconBrightness = systemchannels.Brightness.fromValue(brightness);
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
        // Every value was boxed into Object above, so these casts restore Integer, Boolean or
        // Brightness, and null passes through unchanged.
        SystemChromeStyle style = new SystemChromeStyle(0);
        style.statusBarColor = (Integer) statusColor;
        style.statusBarIconBrightness = (systemchannels.Brightness) statusIconBrightness;
        style.systemStatusBarContrastEnforced = (Boolean) contrastEnforced;
        style.systemNavigationBarColor = (Integer) navigationBarColor;
        style.systemNavigationBarIconBrightness = (systemchannels.Brightness) navigationBarIconBrightness;
        style.systemNavigationBarDividerColor = (Integer) dividerColor;
        style.systemNavigationBarContrastEnforced = (Boolean) navigationContrastEnforced;
        return style;
    }

    /**
     * Produces two entries per bridge: bridge i's primary goes to index 2i and its secondary to
     * 2i+1. With two bridges the result has four slots, and the second bridge's primary lands at
     * index 2. Values that are already WrappedValue are stored as they are instead of being
     * wrapped again.
     */
    public static WrappedValue[] flattenPairs(PlatformBridge... bridges) {
        WrappedValue[] out = new WrappedValue[bridges.length * 2];
        for (int i = 0; i < bridges.length; i++) {
            PlatformBridge bridge = bridges[i];
            Object primary = bridge.primary;
            Object secondary = bridge.secondary;
            WrappedValue first = primary instanceof WrappedValue ? (WrappedValue) primary : WrappedValue.wrap(primary);
            WrappedValue second = secondary instanceof WrappedValue ? (WrappedValue) secondary : WrappedValue.wrap(secondary);
            out[i * 2] = first;
            out[i * 2 + 1] = second;
        }
        return out;
    }

    /**
     * Reports false when the second controller has no FlutterJNI attached, and asks the engine
     * otherwise.
     */
    @Override
    public final boolean isSurfaceControlEnabled() {
        io.flutter.plugin.platform.PlatformViewsController2 controller = (io.flutter.plugin.platform.PlatformViewsController2) secondary;
        FlutterJNI jni = controller.flutterJNI;
        return jni != null && jni.IsSurfaceControlEnabled();
    }

    /**
     * The app's callback is told first, so it sees the mode before the window state is torn down.
     * Then any pending popup show is cancelled, the action mode view fades to transparent, the
     * mode is cleared and insets are applied again.
     */
    public final void finishActionMode(actionmode.SupportActionMode mode) {
        core.CompositeHolder wrapper = (core.CompositeHolder) primary;
        ActionMode.Callback callback = (ActionMode.Callback) wrapper.first;
        ActionModeWrapper frameworkMode = wrapper.wrapActionMode(mode);
        callback.onDestroyActionMode(frameworkMode);

        ActionModeWindow modeWindow = (ActionModeWindow) secondary;
        if (modeWindow.actionModePopup != null) {
            modeWindow.window.getDecorView().removeCallbacks(modeWindow.showActionModePopup);
        }

        if (modeWindow.actionModeView != null) {
            // Cancels a fade still running from an earlier call, so two animations never drive the
            // view's alpha at once.
            PropertyAnimator prev = modeWindow.fadeAnim;
            if (prev != null) {
                prev.cancel();
            }

            PropertyAnimator next = ViewAnimators.animate(modeWindow.actionModeView);
            next.alpha(0.0F);
            modeWindow.fadeAnim = next;

            next.setListener(new actionmode.FadeOutListener(3, this));
        }

        modeWindow.actionMode = null;
        View contentRoot = modeWindow.contentRoot;
        contentRoot.requestApplyInsets();

        modeWindow.updateBackGoesToActionMode();
    }

    /**
     * Applies insets again, then hands the app callback a framework-typed mode and menu.
     */
    public final boolean prepareActionMode(actionmode.SupportActionMode mode, Menu menu) {
        ActionModeWindow modeWindow = (ActionModeWindow) secondary;
        View contentRoot = modeWindow.contentRoot;
        contentRoot.requestApplyInsets();

        core.CompositeHolder wrapper = (core.CompositeHolder) primary;
        ActionMode.Callback callback = (ActionMode.Callback) wrapper.first;
        ActionModeWrapper frameworkMode = wrapper.wrapActionMode(mode);

        // Menu wrappers are cached by the support menu, so repeated prepares for the same menu
        // reuse one MenuWrapper instead of creating a new one each time.
        collections.SmallMap cache = (collections.SmallMap) wrapper.fourth;
        Object rawMenu = cache.get(menu);
        Object menuObj = rawMenu;
        if (rawMenu == null) {
            Context ctx = (Context) wrapper.second;
            MenuWrapper wrapped = new MenuWrapper(ctx, (actionmode.SupportMenu) menu);
            cache.put(menu, wrapped);
            menuObj = wrapped;
        }

        return callback.onPrepareActionMode(frameworkMode, (Menu) menuObj);
    }

    /**
     * The PriorityQueue yields ids smallest first. Every id below the requested one is treated as
     * stale and removed from both the queue and the map, and the requested id itself is then
     * removed. For example, with queued ids 3, 5 and 8 and a request for 5, id 3 is discarded,
     * event 5 is returned and removed, and 8 stays. An id that was never stored returns null.
     */
    public final MotionEvent takeMotionEvent(MotionEventId eventId) {
        long id = eventId.id;
        LongSparseArray map = (LongSparseArray) primary;
        PriorityQueue queue = (PriorityQueue) secondary;

        while (!queue.isEmpty() && ((Long) queue.peek()).longValue() < id) {
            Long staleId = (Long) queue.poll();
            map.remove(staleId);
        }

        if (!queue.isEmpty() && ((Long) queue.peek()).longValue() == id) {
            queue.poll();
        }

        MotionEvent event = (MotionEvent) map.get(id);
        map.remove(id);
        return event;
    }

    /**
     * Constructors are keyed by their key class and primitive class. Registering an equal
     * constructor again changes nothing, while a different constructor under the same key is
     * rejected. Equality is checked in both directions, so a one-sided equals cannot slip through.
     * A null constructor is rejected.
     */
    public final void registerPrimitiveConstructor(PrimitiveConstructor constructor) throws GeneralSecurityException {
        HashMap map = (HashMap) primary;
        if (constructor != null) {
            registry.PrimitiveConstructorIndex key = new registry.PrimitiveConstructorIndex(constructor.keyClass, constructor.primitiveClass);

            if (!map.containsKey(key)) {
                map.put(key, constructor);
            } else {
                PrimitiveConstructor existing = (PrimitiveConstructor) map.get(key);
                if (!existing.equals(constructor) || !constructor.equals(existing)) {
                    errors.GeneralSecurityFailures.failWithValue(
                            "Attempt to register non-equal PrimitiveConstructor object for already"
                                    + " existing object of type: ",
                            key);
                }
            }
        } else {
            errors.Failures.throwNullPointer("primitive constructor must be non-null");
        }
    }

    /**
     * Returns the response body source built by the kind 3 constructor.
     */
    @Override
    public final ReadStream getSource() {
        return (exchange.ResponseBodySource) secondary;
    }

    /**
     * Looks up the factory by view type and fails for a type with no registered factory. Creation
     * arguments are decoded with the factory's own codec only when a buffer is present; otherwise
     * the factory receives null.
     */
    @Override
    public final void createForSurfaceControl(systemchannels.PlatformViewCreationRequest request) {
        io.flutter.plugin.platform.PlatformViewsController2 controller = (io.flutter.plugin.platform.PlatformViewsController2) secondary;
        io.flutter.plugin.platform.PlatformViewsController2 manager = (io.flutter.plugin.platform.PlatformViewsController2) controller.channelHandler.target;
        io.flutter.plugin.platform.PlatformViewRegistry registry = manager.registry;
        String type = request.viewType;
        io.flutter.plugin.platform.PlatformViewFactory factory = (io.flutter.plugin.platform.PlatformViewFactory) registry.viewFactories.get(type);
        if (factory == null) {
            errors.SecurityErrors.failWithValue("Trying to create a platform view of unregistered type: ", type);
            return;
        }

        ByteBuffer paramsBuffer = request.params;
        Object params =
                paramsBuffer != null ? factory.createArgsCodec.decodeMessage(paramsBuffer) : null;

        io.flutter.plugin.platform.PlatformView platformView = factory.create(
                manager.context, request.viewId, params);

        // A view is required because the next steps set its layout direction and store it under
        // the request's view id.
        if (platformView.view == null) {
            errors.Failures.throwIllegalState(
                    "PlatformView#getView() returned null, but an Android view reference was"
                            + " expected.");
            return;
        }

        platformView.view.setLayoutDirection(request.direction);
        manager.platformViews.put(request.viewId, platformView);
    }

    /**
     * On success, the response is built from the token together with the stored token request. A
     * null token is treated as a failure and reported as, for example, "Failed to authorize:
     * [error: X, description: Y]", with the exception attached.
     */
    @Override
    public final void onTokenRequestCompleted(TokenResponse authToken, net.openid.appauth.AuthorizationException error) {
        oauth.SignInSession client = (oauth.SignInSession) secondary;

        if (authToken != null) {
            net.openid.appauth.TokenRequest request = (net.openid.appauth.TokenRequest) primary;
            client.success(oauth.SignInSession.tokenResponse(client, authToken, request));
            return;
        }

        client.error(
                "authorize_and_exchange_code_failed",
                "Failed to authorize: [error: "
                        + error.error
                        + ", description: "
                        + error.errorDescription
                        + "]",
                error);
    }

    /**
     * Returns whatever the role stored in primary.
     */
    @Override
    public final Object getResult() {
        return primary;
    }

    /**
     * The flag is set on the controller behind the first controller's channel handler, not on the
     * first controller itself.
     */
    @Override
    public final void synchronizeToNativeViewHierarchy(boolean enable) {
        io.flutter.plugin.platform.PlatformViewsController controller = (io.flutter.plugin.platform.PlatformViewsController) primary;
        ((io.flutter.plugin.platform.PlatformViewsController) controller.channelHandler.target).synchronizeToNativeViewHierarchy = enable;
    }

    /**
     * Both controllers get the same bridge, so accessibility events from views under either
     * controller go to it.
     */
    @Override
    public final void attachAccessibilityBridge(AccessibilityBridge accessibilityBridge) {
        ((io.flutter.plugin.platform.PlatformViewsController) primary).accessibilityEventsDelegate.accessibilityBridge = accessibilityBridge;
        ((io.flutter.plugin.platform.PlatformViewsController2) secondary).accessibilityEventsDelegate.accessibilityBridge = accessibilityBridge;
    }

    /**
     * Platform-view-layer creation always goes to the first controller and never consults the
     * second.
     */
    @Override
    public final void createForPlatformViewLayer(systemchannels.PlatformViewCreationRequest request) {
        io.flutter.plugin.platform.PlatformViewsController controller = (io.flutter.plugin.platform.PlatformViewsController) primary;
        controller.channelHandler.createForPlatformViewLayer(request);
    }

    /**
     * Views owned by the second controller are not offset here. Only ids it does not know are
     * forwarded to the first controller.
     */
    @Override
    public final void offset(int id, double x, double y) {
        io.flutter.plugin.platform.PlatformViewsController2 secondController = (io.flutter.plugin.platform.PlatformViewsController2) secondary;
        if (secondController.getPlatformViewById(id) != null) {
            return;
        }
        io.flutter.plugin.platform.PlatformViewsController firstController = (io.flutter.plugin.platform.PlatformViewsController) primary;
        firstController.channelHandler.offset(id, x, y);
    }

    /**
     * Sends the direction change to whichever controller owns the id, checking the second
     * controller first.
     */
    @Override
    public final void setDirection(int id, int direction) {
        io.flutter.plugin.platform.PlatformViewsController2 secondController = (io.flutter.plugin.platform.PlatformViewsController2) secondary;
        if (secondController.getPlatformViewById(id) != null) {
            secondController.channelHandler.setDirection(id, direction);
            return;
        }

        io.flutter.plugin.platform.PlatformViewsController firstController = (io.flutter.plugin.platform.PlatformViewsController) primary;
        firstController.channelHandler.setDirection(id, direction);
    }

    /**
     * Views owned by the second controller always report false. For any other id, the first
     * controller decides.
     */
    @Override
    public final boolean usesVirtualDisplay(int id) {
        io.flutter.plugin.platform.PlatformViewsController2 secondController = (io.flutter.plugin.platform.PlatformViewsController2) secondary;
        if (secondController.getPlatformViewById(id) != null) {
            return false;
        }
        io.flutter.plugin.platform.PlatformViewsController firstController = (io.flutter.plugin.platform.PlatformViewsController) primary;
        return firstController.usesVirtualDisplay(id);
    }

    /**
     * The call is decoded before the try block, so a decoding failure propagates to the caller
     * instead of becoming an error reply.
     */
    @Override
    public final void onMessage(ByteBuffer message, replies.BinaryReply reply) {
        channels.MethodChannel channel = (channels.MethodChannel) secondary;
        MethodCodec codec = channel.codec;
        MethodCall call = codec.decodeMethodCall(message);

        try {
            ((MethodCallHandler) primary).onMethodCall(call,
                    new channels.IncomingResult(1, this, reply));
        } catch (RuntimeException e) {
            // A RuntimeException thrown by the handler is logged under the channel's name and
            // answered with an error envelope that carries the exception message and its stack
            // trace.
            Log.e("MethodChannel#" + channel.name, "Failed to handle method call", e);
            String detail = Log.getStackTraceString(e);
            reply.reply(codec.encodeErrorEnvelopeWithStacktrace(e.getMessage(), detail));
        }
    }

    /**
     * Keeps the event sink so events can be sent later; onCancel clears it again.
     */
    @Override
    public final void onListen(Object arguments, channels.EventSinkImpl events) {
        primary = events;
    }

    /**
     * Adds latitude, longitude and altitude to the map stored in primary and answers with that
     * whole map. A null last location is answered with the LOCATION_UNAVAILABLE error.
     */
    @Override
    public final void onSuccess(org.maplibre.android.location.engine.LocationEngineResult locationResult) {
        channels.IncomingResult result = (channels.IncomingResult) secondary;
        HashMap map = (HashMap) primary;
        Location location = locationResult.getLastLocation();
        if (location != null) {
            map.put("latitude", Double.valueOf(location.getLatitude()));
            map.put("longitude", Double.valueOf(location.getLongitude()));
            map.put("altitude", Double.valueOf(location.getAltitude()));
            result.success(map);
        } else {
            result.error("LOCATION_UNAVAILABLE", "Last location is not available", null);
        }
    }

    /**
     * Each collection gets its own SharedState, so separate collectors do not share their
     * last-seen keys. The secondary key selector decides which values count as repeats.
     */
    @Override
    public final Object collect(flows.FlowCollector collector, continuations.Continuation continuation) {
        flows.SharedState state = new flows.SharedState();
        KindHolder upstream = (KindHolder) primary;

        Object result =
                upstream.collect(new flows.DistinctUntilChangedCollector(state, collector, (KeySelector) secondary),
                        continuation);

        // COROUTINE_SUSPENDED is passed back unchanged so the caller suspends. Any other
        // completion is reported as Unit.
        if (result != intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
            result = units.Unit.INSTANCE;
        }
        return result;
    }

    /**
     * Sends the touch to whichever controller owns the view id, checking the second controller
     * first.
     */
    @Override
    public final void onTouch(systemchannels.PlatformViewTouch request) {
        io.flutter.plugin.platform.PlatformViewsController2 secondController = (io.flutter.plugin.platform.PlatformViewsController2) secondary;
        if (secondController.getPlatformViewById(request.viewId) != null) {
            secondController.channelHandler.onTouch(request);
            return;
        }

        io.flutter.plugin.platform.PlatformViewsController firstController = (io.flutter.plugin.platform.PlatformViewsController) primary;
        firstController.channelHandler.onTouch(request);
    }

    @Override
    public final void onCancel() {
        primary = null;
    }

    @Override
    public final void onMethodCall(MethodCall call, results.MethodResult result) {
        io.flutter.embedding.engine.EngineHandler handler = (io.flutter.embedding.engine.EngineHandler) secondary;
        // Without a keyboard source, the last cached state is returned, which is empty if no state
        // has been read yet.
        if (handler.target == null) {
            Map map = (Map) primary;
            ((channels.IncomingResult) result).success(map);
            return;
        }

        // getKeyboardState is the only method handled here; any other method name gets
        // notImplemented.
        String method = call.method;

        if (!method.equals("getKeyboardState")) {
            ((channels.IncomingResult) result).notImplemented();
            return;
        }

        try {
            // Wraps the pressed-keys map of the first responder in an unmodifiable view, not a
            // copy, so the cached state shows later key changes but cannot be changed through it.
            Map state = Collections.unmodifiableMap(
                    ((io.flutter.embedding.android.KeyEmbedderResponder) ((KeyResponder[]) ((io.flutter.embedding.android.KeyboardManager) handler.target).responders)[0]).pressedKeys);
            this.primary = state;
        } catch (IllegalStateException e) {
            String message = e.getMessage();
            ((channels.IncomingResult) result).error("error", message, null);
        }

        Map map = (Map) primary;
        ((channels.IncomingResult) result).success(map);
    }

    /**
     * The second controller's lookup runs twice when it owns the id. The first controller is asked
     * only when the second controller returns null.
     */
    @Override
    public final FrameLayout getPlatformViewById(int id) {
        io.flutter.plugin.platform.PlatformViewsController2 secondController = (io.flutter.plugin.platform.PlatformViewsController2) secondary;
        if (secondController.getPlatformViewById(id) != null) {
            return secondController.getPlatformViewById(id);
        }
        io.flutter.plugin.platform.PlatformViewsController firstController = (io.flutter.plugin.platform.PlatformViewsController) primary;
        return firstController.getPlatformViewById(id);
    }

    /**
     * Texture-layer creation always goes to the first controller, and the long it returns is
     * passed back as is.
     */
    @Override
    public final long createForTextureLayer(systemchannels.PlatformViewCreationRequest request) {
        io.flutter.plugin.platform.PlatformViewsController controller = (io.flutter.plugin.platform.PlatformViewsController) primary;
        return controller.channelHandler.createForTextureLayer(request);
    }

    /**
     * Sends the focus clear to whichever controller owns the id, checking the second controller
     * first.
     */
    @Override
    public final void clearFocus(int id) {
        io.flutter.plugin.platform.PlatformViewsController2 secondController = (io.flutter.plugin.platform.PlatformViewsController2) secondary;
        if (secondController.getPlatformViewById(id) != null) {
            secondController.channelHandler.clearFocus(id);
            return;
        }

        io.flutter.plugin.platform.PlatformViewsController firstController = (io.flutter.plugin.platform.PlatformViewsController) primary;
        firstController.channelHandler.clearFocus(id);
    }

    /**
     * Views owned by the second controller are not resized here, and onComplete is not invoked for
     * them. Other ids are forwarded to the first controller.
     */
    @Override
    public final void resize(systemchannels.PlatformViewResizeRequest request, systemchannels.PlatformViewBufferResized onComplete) {
        io.flutter.plugin.platform.PlatformViewsController2 secondController = (io.flutter.plugin.platform.PlatformViewsController2) secondary;
        if (secondController.getPlatformViewById(request.viewId) != null) {
            return;
        }
        io.flutter.plugin.platform.PlatformViewsController firstController = (io.flutter.plugin.platform.PlatformViewsController) primary;
        firstController.channelHandler.resize(request, onComplete);
    }

    /**
     * Detaches the bridge from both controllers, mirroring attachAccessibilityBridge.
     */
    @Override
    public final void detachAccessibilityBridge() {
        ((io.flutter.plugin.platform.PlatformViewsController) primary).detachAccessibilityBridge();
        ((io.flutter.plugin.platform.PlatformViewsController2) secondary).detachAccessibilityBridge();
    }

    /**
     * Without an error, the authorization code is exchanged using the object stored in primary.
     * With an error, the sign-in session answers with it.
     */
    @Override
    public final void onAuthorizationCompleted(net.openid.appauth.AuthorizationResponse response, net.openid.appauth.AuthorizationException error) {
        oauth.SignInSession client = (oauth.SignInSession) secondary;
        if (error == null) {
            client.exchangeCode(response, (org.maplibre.android.maps.MapLibreMap) primary);
        } else {
            oauth.SignInSession.answerError(client, error);
        }
    }

    /**
     * Disposes the view through whichever controller owns the id, checking the second controller
     * first.
     */
    @Override
    public final void dispose(int id) {
        io.flutter.plugin.platform.PlatformViewsController2 secondController = (io.flutter.plugin.platform.PlatformViewsController2) secondary;
        if (secondController.getPlatformViewById(id) != null) {
            secondController.channelHandler.dispose(id);
            return;
        }

        io.flutter.plugin.platform.PlatformViewsController firstController = (io.flutter.plugin.platform.PlatformViewsController) primary;
        firstController.channelHandler.dispose(id);
    }

    /**
     * Returns the request body sink built by the kind 3 constructor.
     */
    @Override
    public final streams.WriteStream getSink() {
        return (exchange.RequestBodySink) primary;
    }

    /**
     * Adds a span only when flag bit 4 is clear; for example, flags 1 add a span and flags 5 do
     * not. The return value is true either way.
     */
    @Override
    public final boolean handleEmoji(CharSequence text, int start, int end, EmojiInfo info) {
        if ((info.flags & 4) <= 0) {
            // The spannable is created lazily on the first match and reused afterwards. Text that
            // is already Spannable is used as is, and any other text is copied into a
            // SpannableString.
            if (primary == null) {
                primary = new emoji.EmojiSpannable(text instanceof Spannable
                        ? (Spannable) text
                        : new SpannableString(text));
            }

            widget.ValueCodec spanFactory = (widget.ValueCodec) secondary;
            // secondary must be set, or requireNonNull throws before any span is added.
            Objects.requireNonNull(spanFactory);
            EmojiSpan span = new EmojiSpan(info);

            emoji.EmojiSpannable spannable = (emoji.EmojiSpannable) primary;
            // The same span flags are passed for every range added here.
            spannable.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return true;
        }
        return true;
    }

    @Override
    public final void reply(Object result) {
        // Kind 7 treats the reply as confirmation of a settings generation and removes that
        // generation from the shared queue. Every other kind encodes the result and sends it back.
        switch (kind) {
            case 7: {
                SecureStorage holder = (SecureStorage) secondary;
                ConcurrentLinkedQueue queue = (ConcurrentLinkedQueue) holder.first;
                systemchannels.SettingsGeneration generation = (systemchannels.SettingsGeneration) primary;
                queue.remove(generation);

                // The emptiness check runs after the removal, so it sees the queue without this
                // generation.
                boolean empty = ((ConcurrentLinkedQueue) holder.first).isEmpty();
                if (!empty) {
                    Log.e("SettingsChannel",
                            "The queue becomes empty after removing config generation "
                                    + generation.generation);
                }
                break;
            }
            default:
                replies.BinaryReply reply = (replies.BinaryReply) primary;
                KindHolder holder = (KindHolder) secondary;
                // The codec is found two levels down: the KindHolder's second field holds a
                // CompositeHolder whose third field is the codec.
                channels.MessageCodec codec = (channels.MessageCodec) ((core.CompositeHolder) holder.second).third;
                Object encoded = codec.encodeMessage(result);
                reply.reply(encoded);
                break;
        }
    }

    /**
     * The location engine's failure is reported as LOCATION_ENGINE_FAILURE, with the exception
     * message added to the error text.
     */
    @Override
    public final void onFailure(Exception error) {
        ((channels.IncomingResult) secondary).error(
                "LOCATION_ENGINE_FAILURE",
                "Failed to get last location: " + error.getMessage(),
                null);
    }
}
