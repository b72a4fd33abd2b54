// Stand-in for the Flutter engine's embedder key responder: the pressed keys, physical to logical.
package io.flutter.embedding.android;

import java.util.HashMap;

public class KeyEmbedderResponder implements KeyResponder {
    public final HashMap pressedKeys = new HashMap();
}
