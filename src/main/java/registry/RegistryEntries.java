package registry;

import app.channel.PlatformBridge;

import java.util.HashMap;
import java.util.Map;

/** The entries that a primitive registry starts with: those of another registry. */
public final class RegistryEntries {
    public final HashMap constructors;
    public final HashMap secondaryEntries;

    public RegistryEntries(PlatformBridge registry) {
        // Both maps are copied, so either registry's maps can change without touching the other's.
        constructors = new HashMap((Map) registry.primary);
        secondaryEntries = new HashMap((Map) registry.secondary);
    }
}
