package flows;

/** A cold stream of values, handed one by one to a collector. */
public interface Flow {
    /** Answers Unit when done, or COROUTINE_SUSPENDED when a collector suspended. */
    Object collect(FlowCollector collector, continuations.Continuation continuation);
}
