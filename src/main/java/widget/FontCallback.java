package widget;

import android.graphics.Typeface;

/** Told when a requested font is loaded, or cannot be. */
public interface FontCallback {
    void onFontRetrieved(Typeface typeface);

    /**
     * Called instead of onFontRetrieved when the font cannot be loaded.
     */
    void onFailed();
}
