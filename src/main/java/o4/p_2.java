package o4;

import java.util.Objects;

/**
 * Hands a value on only when the function gives it another key than the previous value's; the
 * last key is kept in the shared state.
 */
public final class p_2 implements flows.FlowCollector {
    private static final Object NONE = new Object();

    private final f5.m_2 state;
    private final flows.FlowCollector downstream;
    private final n0.o_2 keySelector;

    public p_2(f5.m_2 state, flows.FlowCollector downstream, n0.o_2 keySelector) {
        this.state = state;
        this.downstream = downstream;
        this.keySelector = keySelector;
        if (state.h == null) {
            state.h = NONE;
        }
    }

    @Override
    public Object emit(Object value, continuations.Continuation continuation) {
        Object key = keySelector.apply(value);
        if (state.h != NONE && Objects.equals(state.h, key)) {
            return units.Unit.INSTANCE;
        }
        state.h = key;
        return downstream.emit(value, continuation);
    }
}
