// Stand-in for the Flutter engine's semantics actions, by the value the engine knows them by.
package io.flutter.view;

public enum AccessibilityAction {
    TAP(1),
    LONG_PRESS(2),
    SET_TEXT(1 << 21);

    public final int value;

    AccessibilityAction(int value) {
        this.value = value;
    }
}
