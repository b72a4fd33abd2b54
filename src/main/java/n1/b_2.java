package n1;

import android.app.Activity;

/** An activity, as the window helpers see it. */
public final class b_2 {
    public final Activity activity;

    public b_2(Activity activity) {
        this.activity = activity;
    }
}
