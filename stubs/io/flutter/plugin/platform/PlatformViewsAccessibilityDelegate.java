// Stand-in for the Flutter engine's view of the platform views controllers: what the engine's
// accessibility code asks of them.
package io.flutter.plugin.platform;

import android.widget.FrameLayout;

public interface PlatformViewsAccessibilityDelegate {
    void attachAccessibilityBridge(io.flutter.view.AccessibilityBridge accessibilityBridge);

    boolean usesVirtualDisplay(int viewId);

    FrameLayout getPlatformViewById(int viewId);

    void detachAccessibilityBridge();
}
