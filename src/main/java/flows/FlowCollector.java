package flows;

/** Takes the values of a flow. */
public interface FlowCollector {
    /** Answers Unit when the value is taken, or COROUTINE_SUSPENDED when it suspends. */
    Object emit(Object value, continuations.Continuation continuation);
}
