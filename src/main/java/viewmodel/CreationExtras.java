package viewmodel;

import java.util.LinkedHashMap;

/** Values handed to a factory when it makes a view model. */
public class CreationExtras {
    /**
     * Keeps insertion order; keys and values are untyped, so readers must cast what they get.
     */
    public final LinkedHashMap map = new LinkedHashMap();
}
