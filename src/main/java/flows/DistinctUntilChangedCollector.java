package flows;

import java.util.Objects;

/**
 * Hands a value on only when the function gives it another key than the previous value's; the
 * last key is kept in the shared state.
 */
public final class DistinctUntilChangedCollector implements FlowCollector {
    /**
     * A private sentinel, so even a null first key is passed on.
     */
    private static final Object NONE = new Object();

    private final SharedState state;
    private final FlowCollector downstream;
    private final KeySelector keySelector;

    public DistinctUntilChangedCollector(SharedState state, FlowCollector downstream, KeySelector keySelector) {
        this.state = state;
        this.downstream = downstream;
        this.keySelector = keySelector;
        // A state already holding a key keeps it, so this collector continues that comparison.
        if (state.value == null) {
            state.value = NONE;
        }
    }

    @Override
    public Object emit(Object value, continuations.Continuation continuation) {
        Object key = keySelector.apply(value);
        // Keys 1, 1, 2 pass the first and third values.
        if (state.value != NONE && Objects.equals(state.value, key)) {
            return units.Unit.INSTANCE;
        }
        // The key is stored before emitting, so it counts as seen even if downstream suspends or
        // fails.
        state.value = key;
        return downstream.emit(value, continuation);
    }
}
