package res;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

/** Loads colour state lists and drawables from resources, through the context's theme. */
public final class ResourceCompat {
    public static ColorStateList getColorStateList(Context context, int resourceId) {
        return context.getColorStateList(resourceId);
    }

    public static Drawable getDrawable(Context context, int resourceId) {
        return context.getDrawable(resourceId);
    }

    /** Without failIfNotKnown, an unknown resource gives null instead of the exception. */
    public Drawable getDrawable(Context context, int resourceId, boolean failIfNotKnown) {
        try {
            return context.getDrawable(resourceId);
        } catch (Resources.NotFoundException e) {
            if (failIfNotKnown) {
                throw e;
            }
            return null;
        }
    }
}
