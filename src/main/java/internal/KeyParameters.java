package internal;

/** What every key's parameters tell: the key size and whether keys need an id. */
public abstract class KeyParameters {
    public final int keySizeBytes;
    private final boolean idRequired;

    protected KeyParameters(int keySizeBytes, boolean idRequired) {
        this.keySizeBytes = keySizeBytes;
        this.idRequired = idRequired;
    }

    /**
     * True for every variant but NO_PREFIX in the parameter classes here.
     */
    public boolean hasIdRequirement() {
        return idRequired;
    }
}
