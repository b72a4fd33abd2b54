package fonts;

import java.util.ArrayList;
import java.util.List;

/** The fonts of a font-family resource: each its font resource, weight and italic flag. */
public final class FontFamilyEntry {
    /**
     * Each entry is {font resource id, weight, style}; id 0 means none given.
     */
    public final List<int[]> fonts = new ArrayList<>();
}
