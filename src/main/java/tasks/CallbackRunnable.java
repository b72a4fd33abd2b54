/*
 * Carries a callback and a value so the delivery can be posted to a handler. Whatever the kind,
 * run casts them to FontCallback and Typeface.
 */
package tasks;

import android.graphics.Typeface;

/** Kind 16 tells a font callback of its loaded typeface. */
public final class CallbackRunnable implements Runnable {
    private final int kind;
    private final Object callback;
    private final Object value;

    public CallbackRunnable(int kind, Object callback, Object value) {
        this.kind = kind;
        this.callback = callback;
        this.value = value;
    }

    @Override
    public void run() {
        ((widget.FontCallback) callback).onFontRetrieved((Typeface) value);
    }
}
