package actionmode;

import android.view.View;
import android.view.Window;
import android.widget.PopupWindow;

/**
 * The window's action mode parts: the window, the content root whose insets are applied, the
 * active mode, its context view, the popup that shows it (if any), the runnable that shows the
 * popup, and the running fade.
 */
public class ActionModeWindow {
    public Window window;
    /**
     * After changing this, call updateBackGoesToActionMode so backGoesToActionMode keeps matching
     * it.
     */
    public SupportActionMode actionMode;
    public View actionModeView;
    public PopupWindow actionModePopup;
    public Runnable showActionModePopup;
    public views.PropertyAnimator fadeAnim;
    public View contentRoot;
    /** Whether back presses go to the action mode. */
    public boolean backGoesToActionMode;

    /** Back presses go to the action mode only while there is one. */
    public void updateBackGoesToActionMode() {
        backGoesToActionMode = actionMode != null;
    }
}
