package emoji;

import android.text.TextPaint;

/** Asks the default font, through a paint, whether it draws a sequence. */
public final class GlyphChecker {
    /**
     * A per-thread slot, so concurrent checks do not share its value.
     */
    public static final ThreadLocal STRING_BUILDER = new ThreadLocal();

    public final TextPaint paint = new TextPaint();
}
