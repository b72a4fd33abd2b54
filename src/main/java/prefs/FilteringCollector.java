package prefs;

/** Hands on to the downstream collector only the values that the filter lets through for the key. */
public final class FilteringCollector implements flows.FlowCollector {
    private final flows.FlowCollector downstream;
    private final datastore.PreferenceKey key;
    private final KeyFilter filter;

    public FilteringCollector(flows.FlowCollector downstream, datastore.PreferenceKey key, KeyFilter filter) {
        this.downstream = downstream;
        this.key = key;
        this.filter = filter;
    }

    @Override
    public Object emit(Object value, continuations.Continuation continuation) {
        // A rejected value never reaches downstream; emit still completes, answering Unit.
        if (filter.accepts(key, value)) {
            return downstream.emit(value, continuation);
        }
        return units.Unit.INSTANCE;
    }
}
