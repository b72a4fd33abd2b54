/*
 * Picks the family font whose weight and italic best match the requested style, and loads it from
 * resources. A loaded typeface is cached under a key built from package, file, cookie, resource id
 * and style, then posted to the callback on the main thread. A missing or failed font calls
 * onFailed instead and returns null.
 */
package typefaces;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;

/** Makes typefaces from font resources and caches them by resource, file, cookie and style. */
public class TypefaceCompat {
    /**
     * Holds at most 16 typefaces; the least recently used ones are dropped first.
     */
    public static final android.util.LruCache typefaceCache = new android.util.LruCache(16);
    public static final TypefaceCompat impl = new TypefaceCompat();

    public static String createResourceUid(Resources resources, int resourceId, String file, int assetCookie, int style) {
        // For example, package "app", file "a.ttf", cookie 1, id 42 and style 1 give
        // "app-a.ttf-1-42-1".
        return resources.getResourcePackageName(resourceId) + '-' + file + '-' + assetCookie + '-' + resourceId + '-' + style;
    }

    /** The family's font closest to the style (weight 700 for bold, italic), loaded and cached. */
    public static Typeface createFromFamily(Context context, fonts.FontFamilyEntry entry, Resources resources, int resourceId,
            String file, int assetCookie, int style, widget.FontCallback callback) {
        // Only the bold and italic bits count: style 3 asks for weight 700 and italic 1.
        int weight = (style & Typeface.BOLD) != 0 ? 700 : 400;
        int italic = (style & Typeface.ITALIC) != 0 ? 1 : 0;
        int[] best = null;
        for (int[] font : entry.fonts) {
            // Strict less-than keeps the earlier font on a tie. An empty font list leaves best
            // null, which leads to onFailed.
            if (best == null || distance(font, weight, italic) < distance(best, weight, italic)) {
                best = font;
            }
        }
        Typeface typeface = best == null ? null : impl.createFromFontFile(context, resources, best[0], file, style);
        if (typeface == null) {
            callback.onFailed();
            return null;
        }
        typefaceCache.put(createResourceUid(resources, resourceId, file, assetCookie, style), typeface);
        // The callback is told later, through the main looper, not during this call.
        new Handler(Looper.getMainLooper()).post(new tasks.CallbackRunnable(16, callback, typeface));
        return typeface;
    }

    private static int distance(int[] font, int weight, int italic) {
        // Every 100 of weight difference costs 1, and an italic mismatch costs 10. For a bold,
        // non-italic request, a (400, upright) font scores 3 and a (700, italic) font scores 10.
        return Math.abs(font[1] - weight) / 100 + (font[2] == italic ? 0 : 10);
    }

    public Typeface createFromFontFile(Context context, Resources resources, int resourceId, String file, int style) {
        try {
            return Typeface.create(resources.getFont(resourceId), style);
        } catch (RuntimeException e) {
            // A failed load returns null, which createFromFamily answers with onFailed.
            return null;
        }
    }
}
