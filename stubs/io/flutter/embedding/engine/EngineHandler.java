// Stand-in for the Flutter engine's handlers; target is what each works for. Kind 14 handles the
// flutter/platform channel for its bridge and keeps the last system UI setting that it hands on;
// kind 15 handles the flutter/platform_views channel and hands each call to the platform-views
// handler that the engine sets on its bridge; any other kind is a platform views controller's
// handler (target the controller: a texture takes its view's id, a resize is done at once, disposing
// drops the view) or holds the keyboard manager (h).
package io.flutter.embedding.engine;

import app.channel.PlatformBridge;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EngineHandler implements systemchannels.PlatformViewsHandler, channels.MethodCallHandler {
    public final int kind;
    public Object target;
    /** The overlay modes or the style that flutter/platform last handed on. */
    public Object lastSetting;

    public EngineHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onMethodCall(channels.MethodCall call, results.MethodResult result) {
        if (kind == 15) {
            platformViews(call, result);
            return;
        }
        try {
            if (kind == 14 && call.method.equals("SystemChrome.setEnabledSystemUIOverlays")) {
                lastSetting = PlatformBridge.parseOverlayModes((PlatformBridge) target, (JSONArray) call.arguments);
            } else if (kind == 14 && call.method.equals("SystemChrome.setSystemUIOverlayStyle")) {
                lastSetting = PlatformBridge.parseSystemUiStyle((PlatformBridge) target, (JSONObject) call.arguments);
            } else {
                // Only the two overlay methods are handled in this stub; the engine's
                // flutter/platform handler also answers others, such as
                // SystemChrome.setPreferredOrientations and Clipboard.getData, which reply not
                // implemented here.
                result.notImplemented();
                return;
            }
            result.success(null);
        } catch (JSONException | NoSuchFieldException e) {
            result.error("error", e.getMessage(), null);
        }
    }

    private void platformViews(channels.MethodCall call, results.MethodResult result) {
        systemchannels.PlatformViewsHandler handler = (systemchannels.PlatformViewsHandler) ((PlatformBridge) target).secondary;
        Map arguments = call.arguments instanceof Map ? (Map) call.arguments : new HashMap();
        Object id = arguments.containsKey("id") ? arguments.get("id") : call.arguments;
        switch (call.method) {
            case "create":
                byte[] params = (byte[]) arguments.get("params");
                systemchannels.PlatformViewCreationRequest request = new systemchannels.PlatformViewCreationRequest((Integer) id, (String) arguments.get("viewType"),
                        (Integer) arguments.get("direction"), params == null ? null : ByteBuffer.wrap(params));
                if (!Boolean.TRUE.equals(arguments.get("hybrid"))) {
                    result.success(handler.createForTextureLayer(request));
                    return;
                }
                if (handler.isSurfaceControlEnabled()) {
                    handler.createForSurfaceControl(request);
                } else {
                    handler.createForPlatformViewLayer(request);
                }
                break;
            case "resize":
                handler.resize(new systemchannels.PlatformViewResizeRequest((Integer) id, (Double) arguments.get("width"), (Double) arguments.get("height")),
                        (width, height) -> result.success(Map.of("width", (double) width, "height", (double) height)));
                return;
            case "offset":
                handler.offset((Integer) id, (Double) arguments.get("top"), (Double) arguments.get("left"));
                break;
            case "touch":
                // The stub builds the touch from the first list element, the view id, alone, while
                // the engine's platform views channel reads the full touch record from that list,
                // pointer data and motion event fields included.
                handler.onTouch(new systemchannels.PlatformViewTouch((Integer) ((List) call.arguments).get(0)));
                break;
            case "setDirection":
                handler.setDirection((Integer) id, (Integer) arguments.get("direction"));
                break;
            case "clearFocus":
                handler.clearFocus((Integer) id);
                break;
            case "dispose":
                handler.dispose((Integer) id);
                break;
            case "synchronizeToNativeViewHierarchy":
                handler.synchronizeToNativeViewHierarchy((Boolean) call.arguments);
                break;
            default:
                result.notImplemented();
                return;
        }
        result.success(null);
    }

    @Override
    public boolean isSurfaceControlEnabled() {
        return false;
    }

    @Override
    public void createForSurfaceControl(systemchannels.PlatformViewCreationRequest request) {}

    @Override
    public void synchronizeToNativeViewHierarchy(boolean enable) {}

    @Override
    public void createForPlatformViewLayer(systemchannels.PlatformViewCreationRequest request) {}

    @Override
    public void offset(int viewId, double top, double left) {}

    @Override
    public void setDirection(int viewId, int direction) {}

    @Override
    public void onTouch(systemchannels.PlatformViewTouch request) {}

    @Override
    public long createForTextureLayer(systemchannels.PlatformViewCreationRequest request) {
        return request.viewId;
    }

    @Override
    public void clearFocus(int viewId) {}

    @Override
    public void resize(systemchannels.PlatformViewResizeRequest request, systemchannels.PlatformViewBufferResized onComplete) {
        onComplete.onResized((int) request.newLogicalWidth, (int) request.newLogicalHeight);
    }

    @Override
    public void dispose(int viewId) {
        if (target instanceof io.flutter.plugin.platform.PlatformViewsController2) {
            ((io.flutter.plugin.platform.PlatformViewsController2) target).platformViews.remove(viewId);
        } else if (target instanceof io.flutter.plugin.platform.PlatformViewsController) {
            ((io.flutter.plugin.platform.PlatformViewsController) target).views.remove(viewId);
        }
    }
}
