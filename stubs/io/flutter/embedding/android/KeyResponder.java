// Stand-in for the Flutter engine's key responder type.
package io.flutter.embedding.android;

public interface KeyResponder {
}
