// Stand-in for the Flutter engine's embedder key responder: the pressed keys, physical to logical.
package w3;

import java.util.HashMap;

public class a0_2 implements d0_2 {
    public final HashMap h = new HashMap();
}
