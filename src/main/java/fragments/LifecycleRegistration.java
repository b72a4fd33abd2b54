package fragments;

/** A fragment manager registered for the lifecycle checks. */
public final class LifecycleRegistration {
    /**
     * Fixed at registration; one registration follows one manager.
     */
    public final FragmentManagerState manager;

    public LifecycleRegistration(FragmentManagerState manager) {
        this.manager = manager;
    }
}
