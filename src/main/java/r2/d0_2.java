package r2;

import app.channel.PlatformBridge;

import java.util.HashMap;
import java.util.Map;

/** The entries that a primitive registry starts with: those of another registry. */
public final class d0_2 {
    public final HashMap a;
    public final HashMap b;

    public d0_2(PlatformBridge registry) {
        a = new HashMap((Map) registry.primary);
        b = new HashMap((Map) registry.secondary);
    }
}
