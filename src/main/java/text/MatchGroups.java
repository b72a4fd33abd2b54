package text;

/** The groups of a regex match (SecureStorage type 15). */
public final class MatchGroups {
    /**
     * Held as given; this class does not read its groups.
     */
    public final Object match;

    public MatchGroups(Object match) {
        this.match = match;
    }
}
