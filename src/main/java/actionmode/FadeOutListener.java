package actionmode;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import app.channel.PlatformBridge;

/**
 * Kind 3: when the action mode's fade out ends, its context view is hidden, its popup dismissed
 * and the fade dropped.
 */
public final class FadeOutListener extends AnimatorListenerAdapter {
    public final int kind;
    public final Object owner;

    public FadeOutListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The owner must be a bridge whose secondary is an ActionModeWindow; anything else fails
        // this cast.
        ActionModeWindow view = (ActionModeWindow) ((PlatformBridge) owner).secondary;
        view.actionModeView.setVisibility(View.GONE);
        if (view.actionModePopup != null) {
            view.actionModePopup.dismiss();
        }
        if (view.fadeAnim != null) {
            // The listener is detached from the fade before the window lets go of it.
            view.fadeAnim.setListener(null);
        }
        view.fadeAnim = null;
    }
}
