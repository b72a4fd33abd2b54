// Stand-in for the Flutter engine's first platform views controller: the views it owns by id,
// those shown through a virtual display, and its channel handler.
package io.flutter.plugin.platform;

import android.util.SparseArray;
import android.widget.FrameLayout;

import java.util.HashSet;

public class s_2 {
    public a0.f_2 C = new a0.f_2(0, this);
    public boolean x;
    public final SparseArray<FrameLayout> views = new SparseArray<>();
    public final HashSet<Integer> virtualDisplays = new HashSet<>();
    public final AccessibilityEventsDelegate o = new AccessibilityEventsDelegate();

    public boolean j(int viewId) {
        return virtualDisplays.contains(viewId);
    }

    public FrameLayout p(int viewId) {
        return views.get(viewId);
    }

    public void t() {
        o.a = null;
    }
}
