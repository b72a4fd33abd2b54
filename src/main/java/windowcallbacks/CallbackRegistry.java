package windowcallbacks;

import java.util.concurrent.CopyOnWriteArrayList;

/** The registered window layout callbacks. */
public final class CallbackRegistry {
    /**
     * Copy-on-write, so iterating while callbacks are added or removed sees a stable snapshot.
     */
    public final CopyOnWriteArrayList<LayoutCallback> callbacks = new CopyOnWriteArrayList<>();
}
