// Stand-in for the Flutter engine's platform view registry: factories by view type.
package io.flutter.plugin.platform;

import java.util.HashMap;

public class PlatformViewRegistry {
    public final HashMap viewFactories = new HashMap();
}
