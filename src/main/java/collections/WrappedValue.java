package collections;

/** A value wrapped for the list that flattenPairs builds. */
public final class WrappedValue {
    public final Object value;

    private WrappedValue(Object value) {
        this.value = value;
    }

    /**
     * Always makes a new wrapper, even for an equal value.
     */
    public static WrappedValue wrap(Object value) {
        return new WrappedValue(value);
    }
}
