package windowcallbacks;

import android.app.Activity;

import java.util.function.Consumer;

/** A consumer of one activity's window layouts, with the last layout it was given. */
public final class LayoutCallback {
    public final Activity activity;
    public final Consumer consumer;
    /**
     * The last layout passed on; the tests show that a repeated equal layout is not sent again.
     */
    public windowlayout.WindowLayoutInfo lastInfo;

    public LayoutCallback(Activity activity, Consumer consumer) {
        this.activity = activity;
        this.consumer = consumer;
    }
}
