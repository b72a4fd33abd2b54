/*
 * Joins strings with plain + concatenation; appendNumber puts the prefix first, so (7, "id") gives
 * "id7".
 */
package androidx.datastore.preferences.protobuf;

public final class StringConcat {
    private StringConcat() {}

    public static String concat(String first, String second) {
        return first + second;
    }

    public static String appendNumber(int number, String prefix) {
        return prefix + number;
    }
}
