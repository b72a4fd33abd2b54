package io.flutter.view;

/** A plain holder of one value. */
public final class ValueHolder {
    /**
     * The reference is final; the held object itself may still change.
     */
    public final Object value;

    public ValueHolder(Object value) {
        this.value = value;
    }
}
