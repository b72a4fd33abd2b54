// Stand-in for the Flutter engine's second platform views controller: the platform views it
// created by id (a view that is not a frame itself is put in one), its registry, channel handler,
// context and engine handle.
package io.flutter.plugin.platform;

import android.content.Context;
import android.util.SparseArray;
import android.widget.FrameLayout;

import io.flutter.embedding.engine.FlutterJNI;

public class PlatformViewsController2 {
    public FlutterJNI flutterJNI;
    public io.flutter.embedding.engine.EngineHandler channelHandler = new io.flutter.embedding.engine.EngineHandler(0, this);
    public PlatformViewRegistry registry = new PlatformViewRegistry();
    public Context context;
    public final SparseArray platformViews = new SparseArray();
    public final AccessibilityEventsDelegate accessibilityEventsDelegate = new AccessibilityEventsDelegate();

    public FrameLayout getPlatformViewById(int viewId) {
        PlatformView view = (PlatformView) platformViews.get(viewId);
        if (view == null) {
            return null;
        }
        if (view.view instanceof FrameLayout) {
            return (FrameLayout) view.view;
        }
        if (view.view.getParent() == null) {
            new FrameLayout(view.view.getContext()).addView(view.view);
        }
        return (FrameLayout) view.view.getParent();
    }

    public void detachAccessibilityBridge() {
        accessibilityEventsDelegate.accessibilityBridge = null;
    }
}
