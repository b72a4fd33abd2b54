// Stand-in for the Flutter engine's native interface: the calls that the project makes into the
// engine are accepted here and go nowhere; there is no native engine behind them.
package io.flutter.embedding.engine;

import io.flutter.view.AccessibilityAction;

import java.io.Serializable;

public class FlutterJNI {
    public boolean surfaceControlEnabled;

    public boolean IsSurfaceControlEnabled() {
        return surfaceControlEnabled;
    }

    public void dispatchSemanticsAction(int virtualViewId, AccessibilityAction action) {}

    public void dispatchSemanticsAction(int virtualViewId, AccessibilityAction action, Serializable args) {}
}
