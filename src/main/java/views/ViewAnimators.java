package views;

import android.view.View;

import java.util.WeakHashMap;

/** View helpers: one property animator per view, kept while the view lives. */
public final class ViewAnimators {
    /**
     * Keys are held weakly, but values are held strongly, so a value must never hold its view
     * strongly or the entry never clears.
     */
    public static final WeakHashMap animators = new WeakHashMap();

    private ViewAnimators() {}

    /**
     * Returns the same animator for a view on every call, until the view is collected.
     */
    public static PropertyAnimator animate(View view) {
        PropertyAnimator animator = (PropertyAnimator) animators.get(view);
        if (animator == null) {
            animator = new PropertyAnimator(view);
            animators.put(view, animator);
        }
        return animator;
    }
}
