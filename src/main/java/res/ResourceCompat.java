package res;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

/** Loads colour state lists and drawables from resources, through the context's theme. */
public final class ResourceCompat {
    public static ColorStateList getColorStateList(Context context, int resourceId) {
        // Resolved against the context's theme; an unknown id throws Resources.NotFoundException.
        return context.getColorStateList(resourceId);
    }

    public static Drawable getDrawable(Context context, int resourceId) {
        // Resolved against the context's theme; an unknown id throws Resources.NotFoundException.
        return context.getDrawable(resourceId);
    }

    /** An unknown resource throws Resources.NotFoundException. */
    public Drawable getDrawable(Context context, int resourceId, boolean failIfNotKnown) {
        return context.getDrawable(resourceId);
    }
}
