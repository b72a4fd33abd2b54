// Stand-in for the Flutter engine's first platform views controller: the views it owns by id,
// those shown through a virtual display, and its channel handler.
package io.flutter.plugin.platform;

import android.util.SparseArray;
import android.widget.FrameLayout;

import java.util.HashSet;

public class PlatformViewsController {
    public io.flutter.embedding.engine.EngineHandler channelHandler = new io.flutter.embedding.engine.EngineHandler(0, this);
    public boolean synchronizeToNativeViewHierarchy;
    public final SparseArray<FrameLayout> views = new SparseArray<>();
    public final HashSet<Integer> virtualDisplays = new HashSet<>();
    public final AccessibilityEventsDelegate accessibilityEventsDelegate = new AccessibilityEventsDelegate();

    public boolean usesVirtualDisplay(int viewId) {
        return virtualDisplays.contains(viewId);
    }

    public FrameLayout getPlatformViewById(int viewId) {
        return views.get(viewId);
    }

    public void detachAccessibilityBridge() {
        accessibilityEventsDelegate.accessibilityBridge = null;
    }
}
