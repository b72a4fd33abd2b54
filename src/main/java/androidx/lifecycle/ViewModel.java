package androidx.lifecycle;

/** Holds a screen's data across configuration changes; cleared when it is replaced or dropped. */
public abstract class ViewModel {
    protected void onCleared() {}

    /**
     * Final: clear only runs onCleared, so subclasses override that hook instead.
     */
    public final void clear() {
        onCleared();
    }
}
