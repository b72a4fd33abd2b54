package fragments;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/** A fragment manager's fragments, active ones by their id (an entry may be null). */
public final class FragmentStore {
    public final LinkedHashMap<String, Object> active = new LinkedHashMap<>();

    /**
     * A snapshot in insertion order; it may hold null entries.
     */
    public List activeFragments() {
        return new ArrayList(active.values());
    }
}
