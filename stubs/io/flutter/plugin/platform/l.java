// Stand-in for the Flutter engine's view of the platform views controllers: what the engine's
// accessibility code asks of them.
package io.flutter.plugin.platform;

import android.widget.FrameLayout;

public interface l {
    void f(io.flutter.view.k_2 accessibilityBridge);

    boolean j(int viewId);

    FrameLayout p(int viewId);

    void t();
}
