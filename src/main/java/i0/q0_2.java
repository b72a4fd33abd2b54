package i0;

import android.animation.Animator;
import android.view.View;

import java.lang.ref.WeakReference;

/** Animates properties of one view, held weakly: l0_2 keeps this as the value of its view's entry. */
public final class q0_2 {
    private final WeakReference<View> view;

    public q0_2(View view) {
        this.view = new WeakReference<>(view);
    }

    public q0_2 a(float alpha) {
        View target = view.get();
        if (target != null) {
            target.animate().alpha(alpha);
        }
        return this;
    }

    public void b() {
        View target = view.get();
        if (target != null) {
            target.animate().cancel();
        }
    }

    public q0_2 d(Animator.AnimatorListener listener) {
        View target = view.get();
        if (target != null) {
            target.animate().setListener(listener);
        }
        return this;
    }
}
