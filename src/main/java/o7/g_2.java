package o7;

/** A value wrapped for the list that flattenPairs builds. */
public final class g_2 {
    public final Object a;

    private g_2(Object value) {
        a = value;
    }

    public static g_2 d(Object value) {
        return new g_2(value);
    }
}
