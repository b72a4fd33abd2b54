package launcher;

import java.util.Map;

/** How a URL opens in the web view: JavaScript, DOM storage and the request headers. */
public final class WebViewOptions {
    public final boolean enableJavaScript;
    public final boolean enableDomStorage;
    /**
     * The caller's map itself, not a copy; null when the fifth argument was null.
     */
    public final Map headers;

    public WebViewOptions(boolean enableJavaScript, boolean enableDomStorage, Map headers) {
        this.enableJavaScript = enableJavaScript;
        this.enableDomStorage = enableDomStorage;
        this.headers = headers;
    }
}
