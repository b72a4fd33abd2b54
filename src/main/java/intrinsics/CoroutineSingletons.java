package intrinsics;

/** The marker that a call answers when it suspended instead of completing. */
public enum CoroutineSingletons {
    /**
     * A single instance, so callers compare it with == alone.
     */
    COROUTINE_SUSPENDED
}
