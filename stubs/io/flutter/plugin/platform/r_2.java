// Stand-in for the Flutter engine's second platform views controller: the views it owns by id,
// the platform views it created, its registry, channel handler, context and engine handle.
package io.flutter.plugin.platform;

import android.content.Context;
import android.util.SparseArray;
import android.widget.FrameLayout;

import io.flutter.embedding.engine.FlutterJNI;

public class r_2 {
    public FlutterJNI k;
    public a0.f_2 w;
    public p_2 g = new p_2();
    public Context i;
    public final SparseArray o = new SparseArray();
    public final SparseArray<FrameLayout> views = new SparseArray<>();
    public final AccessibilityEventsDelegate n = new AccessibilityEventsDelegate();

    public FrameLayout p(int viewId) {
        return views.get(viewId);
    }

    public void t() {
        n.a = null;
    }
}
