package collections;

import java.util.HashMap;

/** A small map. */
public final class SmallMap extends HashMap {
}
