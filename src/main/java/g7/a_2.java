package g7;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import app.channel.PlatformBridge;

/**
 * Kind 3: when the action mode's fade out ends, its context view is hidden, its popup dismissed
 * and the fade dropped.
 */
public final class a_2 extends AnimatorListenerAdapter {
    public final int kind;
    public final Object owner;

    public a_2(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        k.a0_2 view = (k.a0_2) ((PlatformBridge) owner).secondary;
        view.B.setVisibility(View.GONE);
        if (view.C != null) {
            view.C.dismiss();
        }
        if (view.E != null) {
            view.E.d(null);
        }
        view.E = null;
    }
}
