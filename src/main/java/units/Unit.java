package units;

/** The one value of a completed call that has nothing to answer. */
public enum Unit {
    /**
     * Being an enum constant, this is the only instance, so comparing by identity is enough.
     */
    INSTANCE
}
