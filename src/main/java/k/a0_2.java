package k;

import android.view.View;
import android.view.Window;
import android.widget.PopupWindow;

/**
 * The window's action mode parts: r the window, G the content root whose insets are applied, A
 * the active mode, B its context view, C the popup that shows it (if any), D the runnable that
 * shows the popup, E the running fade.
 */
public class a0_2 {
    public Window r;
    public m.a_2 A;
    public View B;
    public PopupWindow C;
    public Runnable D;
    public i0.q0_2 E;
    public View G;
    /** Whether back presses go to the action mode. */
    public boolean backGoesToActionMode;

    /** Back presses go to the action mode only while there is one. */
    public void H() {
        backGoesToActionMode = A != null;
    }
}
