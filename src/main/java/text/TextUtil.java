/*
 * Tests for a prefix, optionally ignoring case, using regionMatches from offset zero.
 */
package text;

public final class TextUtil {
    private TextUtil() {}

    public static boolean startsWith(String string, String prefix, boolean ignoreCase) {
        return string.regionMatches(ignoreCase, 0, prefix, 0, prefix.length());
    }
}
