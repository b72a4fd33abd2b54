/*
 * Copies a list into a new HashSet, or any collection into a new ArrayList, so later changes to
 * the source do not reach the copy.
 */
package collections;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class CollectionUtil {
    private CollectionUtil() {}

    /**
     * Equal elements collapse and order is lost; for example, [a, b, a] gives a set of two
     * elements.
     */
    public static Set toSet(List list) {
        return new HashSet(list);
    }

    public static List toList(Collection collection) {
        return new ArrayList(collection);
    }
}
