package inputcontent;

import android.content.ClipDescription;
import android.net.Uri;

/** Content that a keyboard commits: where it is, what it is, and where it links to. */
public interface ContentInfo {
    Uri getUri();

    ClipDescription getClipDescription();

    /**
     * May differ from getUri: where the content links to, not where it is.
     */
    Uri getRedirectUri();

    Object getPlaceholder();

    void onDetached();
}
