package i0;

import android.view.View;

import java.util.WeakHashMap;

/** View helpers: one property animator per view, kept while the view lives. */
public final class l0_2 {
    public static final WeakHashMap a = new WeakHashMap();

    private l0_2() {}

    public static q0_2 a(View view) {
        q0_2 animator = (q0_2) a.get(view);
        if (animator == null) {
            animator = new q0_2(view);
            a.put(view, animator);
        }
        return animator;
    }
}
