// Stand-in for the Flutter engine's second platform views controller: the platform views it
// created by id (a view that is not a frame itself is put in one), its registry, channel handler,
// context and engine handle.
package io.flutter.plugin.platform;

import android.content.Context;
import android.util.SparseArray;
import android.widget.FrameLayout;

import io.flutter.embedding.engine.FlutterJNI;

public class r_2 {
    public FlutterJNI k;
    public a0.f_2 w = new a0.f_2(0, this);
    public p_2 g = new p_2();
    public Context i;
    public final SparseArray o = new SparseArray();
    public final AccessibilityEventsDelegate n = new AccessibilityEventsDelegate();

    public FrameLayout p(int viewId) {
        r7.r_2 view = (r7.r_2) o.get(viewId);
        if (view == null) {
            return null;
        }
        if (view.l instanceof FrameLayout) {
            return (FrameLayout) view.l;
        }
        if (view.l.getParent() == null) {
            new FrameLayout(view.l.getContext()).addView(view.l);
        }
        return (FrameLayout) view.l.getParent();
    }

    public void t() {
        n.a = null;
    }
}
