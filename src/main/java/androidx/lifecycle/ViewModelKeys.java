package androidx.lifecycle;

/** The keys of the creation extras that a provider adds. */
public final class ViewModelKeys {
    /** The key under which the view model is stored. */
    public static final Object VIEW_MODEL_KEY = new Object();

    /**
     * Holds constants only. The key is a plain Object, so lookups match it by identity.
     */
    private ViewModelKeys() {}
}
