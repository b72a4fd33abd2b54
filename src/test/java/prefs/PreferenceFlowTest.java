/*
 * Tests two flows over a fixed list source: one passes only values a KeyFilter accepts, the other
 * drops values whose selected key equals the previous one.
 */
package prefs;

import static org.junit.Assert.*;

import androidx.lifecycle.SecureStorage;
import app.channel.PlatformBridge;
import datastore.PreferenceKey;
import flows.Flow;
import intrinsics.CoroutineSingletons;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import core.KindHolder;
import units.Unit;

public class PreferenceFlowTest {
    private final List<Object> seen = new ArrayList<>();

    /**
     * The first collector never suspends, so all values arrive and collect returns Unit; the
     * second returns the suspension marker on its first value, so collect returns that marker
     * after one value.
     */
    private void assertCollects(Flow flow, List<Object> all, List<Object> untilSuspended) {
        assertSame(Unit.INSTANCE, flow.collect((value, continuation) -> seen.add(value), null));
        assertEquals(all, seen);
        seen.clear();
        Object marker = CoroutineSingletons.COROUTINE_SUSPENDED;
        assertSame(marker, flow.collect((value, continuation) -> seen.add(value) ? marker : null, null));
        assertEquals(untilSuspended, seen);
    }

    @Test
    public void keyFilterPassesOnlyAcceptedValues() {
        PreferenceKey key = new PreferenceKey("k");
        KeyFilter filter = (k, value) -> k == key && (Integer) value % 2 == 0;
        assertCollects(new SecureStorage(new KindHolder(2, List.of(1, 2, 3, 4), null), key, filter, 0, true), List.of(2, 4), List.of(2));
    }

    @Test
    public void bridgeFlowHandsOnOnlyChangedKeys() {
        flows.KeySelector key = value -> ((String) value).toLowerCase();
        // Lower-casing makes "a","A" and "b","B" equal keys, so the list reduces to a, b, a.
        assertCollects(new PlatformBridge(0, new KindHolder(2, List.of("a", "A", "b", "B", "a"), null), key), List.of("a", "b", "a"), List.of("a"));
    }
}
