/*
 * Forwards alpha, cancel and listener calls to one view's own animator while that view is still
 * reachable; after it is collected, each call does nothing and the chaining methods still return
 * this.
 */
package views;

import android.animation.Animator;
import android.view.View;

import java.lang.ref.WeakReference;

/** Animates properties of one view, held weakly: ViewAnimators keeps this as the value of its view's entry. */
public final class PropertyAnimator {
    /**
     * Weak so that, as a WeakHashMap value, this does not keep its own key view alive.
     */
    private final WeakReference<View> view;

    public PropertyAnimator(View view) {
        this.view = new WeakReference<>(view);
    }

    public PropertyAnimator alpha(float alpha) {
        View target = view.get();
        if (target != null) {
            target.animate().alpha(alpha);
        }
        return this;
    }

    public void cancel() {
        View target = view.get();
        if (target != null) {
            target.animate().cancel();
        }
    }

    public PropertyAnimator setListener(Animator.AnimatorListener listener) {
        View target = view.get();
        if (target != null) {
            target.animate().setListener(listener);
        }
        return this;
    }
}
