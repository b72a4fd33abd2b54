package s;

import java.util.HashMap;

/** A small map. */
public final class j_2 extends HashMap {
}
