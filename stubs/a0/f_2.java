// Stand-in for the Flutter engine's handlers; h is what each works for. Kind 14 handles the
// flutter/platform channel for its bridge and keeps the last system UI setting that it hands on;
// kind 15 handles the flutter/platform_views channel and hands each call to the platform-views
// handler that the engine sets on its bridge; any other kind is a platform views controller's
// handler (h the controller: a texture takes its view's id, a resize is done at once, disposing
// drops the view) or holds the keyboard manager (h).
package a0;

import app.channel.PlatformBridge;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class f_2 implements g4.p_2, h4.n_2 {
    public final int kind;
    public Object h;
    /** The overlay modes or the style that flutter/platform last handed on. */
    public Object lastSetting;

    public f_2(int kind, Object h) {
        this.kind = kind;
        this.h = h;
    }

    @Override
    public void onMethodCall(channels.MethodCall call, results.MethodResult result) {
        if (kind == 15) {
            platformViews(call, result);
            return;
        }
        try {
            if (kind == 14 && call.method.equals("SystemChrome.setEnabledSystemUIOverlays")) {
                lastSetting = PlatformBridge.parseOverlayModes((PlatformBridge) h, (JSONArray) call.arguments);
            } else if (kind == 14 && call.method.equals("SystemChrome.setSystemUIOverlayStyle")) {
                lastSetting = PlatformBridge.parseSystemUiStyle((PlatformBridge) h, (JSONObject) call.arguments);
            } else {
                result.notImplemented();
                return;
            }
            result.success(null);
        } catch (JSONException | NoSuchFieldException e) {
            result.error("error", e.getMessage(), null);
        }
    }

    private void platformViews(channels.MethodCall call, results.MethodResult result) {
        g4.p_2 handler = (g4.p_2) ((PlatformBridge) h).secondary;
        Map arguments = call.arguments instanceof Map ? (Map) call.arguments : new HashMap();
        Object id = arguments.containsKey("id") ? arguments.get("id") : call.arguments;
        switch (call.method) {
            case "create":
                byte[] params = (byte[]) arguments.get("params");
                g4.l request = new g4.l((Integer) id, (String) arguments.get("viewType"),
                        (Integer) arguments.get("direction"), params == null ? null : ByteBuffer.wrap(params));
                if (!Boolean.TRUE.equals(arguments.get("hybrid"))) {
                    result.success(handler.q(request));
                    return;
                }
                if (handler.A()) {
                    handler.b(request);
                } else {
                    handler.g(request);
                }
                break;
            case "resize":
                handler.s(new g4.o_2((Integer) id, (Double) arguments.get("width"), (Double) arguments.get("height")),
                        (width, height) -> result.success(Map.of("width", (double) width, "height", (double) height)));
                return;
            case "offset":
                handler.h((Integer) id, (Double) arguments.get("top"), (Double) arguments.get("left"));
                break;
            case "touch":
                handler.o(new g4.m_2((Integer) ((List) call.arguments).get(0)));
                break;
            case "setDirection":
                handler.i((Integer) id, (Integer) arguments.get("direction"));
                break;
            case "clearFocus":
                handler.r((Integer) id);
                break;
            case "dispose":
                handler.v((Integer) id);
                break;
            case "synchronizeToNativeViewHierarchy":
                handler.e((Boolean) call.arguments);
                break;
            default:
                result.notImplemented();
                return;
        }
        result.success(null);
    }

    @Override
    public boolean A() {
        return false;
    }

    @Override
    public void b(g4.l request) {}

    @Override
    public void e(boolean enable) {}

    @Override
    public void g(g4.l request) {}

    @Override
    public void h(int viewId, double top, double left) {}

    @Override
    public void i(int viewId, int direction) {}

    @Override
    public void o(g4.m_2 request) {}

    @Override
    public long q(g4.l request) {
        return request.a;
    }

    @Override
    public void r(int viewId) {}

    @Override
    public void s(g4.o_2 request, g4.n_2 onComplete) {
        onComplete.a((int) request.b, (int) request.c);
    }

    @Override
    public void v(int viewId) {
        if (h instanceof io.flutter.plugin.platform.r_2) {
            ((io.flutter.plugin.platform.r_2) h).o.remove(viewId);
        } else if (h instanceof io.flutter.plugin.platform.s_2) {
            ((io.flutter.plugin.platform.s_2) h).views.remove(viewId);
        }
    }
}
