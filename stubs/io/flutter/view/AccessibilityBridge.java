// Stand-in for the Flutter engine's accessibility bridge, which platform views are attached to.
package io.flutter.view;

public class AccessibilityBridge {
}
