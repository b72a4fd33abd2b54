// Stand-in for the Flutter engine's accessibility events delegate: it holds the attached bridge.
package io.flutter.plugin.platform;

public class AccessibilityEventsDelegate {
    public io.flutter.view.AccessibilityBridge accessibilityBridge;
}
