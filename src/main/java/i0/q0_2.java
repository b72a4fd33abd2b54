package i0;

import android.animation.Animator;
import android.view.View;

/** Animates properties of one view. */
public final class q0_2 {
    private final View view;

    public q0_2(View view) {
        this.view = view;
    }

    public q0_2 a(float alpha) {
        view.animate().alpha(alpha);
        return this;
    }

    public void b() {
        view.animate().cancel();
    }

    public q0_2 d(Animator.AnimatorListener listener) {
        view.animate().setListener(listener);
        return this;
    }
}
