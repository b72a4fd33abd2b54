// Stand-in for the Flutter engine's platform view registry: factories by view type.
package io.flutter.plugin.platform;

import java.util.HashMap;

public class p_2 {
    public final HashMap h = new HashMap();
}
