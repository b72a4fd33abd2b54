package fragments;

/** A fragment manager: its lifecycle state (1 once created) and its fragments. */
public final class FragmentManagerState {
    public int state;
    /**
     * Made with the manager and never replaced.
     */
    public final FragmentStore store = new FragmentStore();
}
