// Stand-in for the Flutter engine's keyboard manager: its key responders, first one first.
package io.flutter.embedding.android;

public class KeyboardManager {
    public final Object responders;

    public KeyboardManager(KeyResponder[] responders) {
        this.responders = responders;
    }
}
