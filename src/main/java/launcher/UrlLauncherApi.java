package launcher;

/** What the URL launcher plugin's channel asks of the platform. */
public interface UrlLauncherApi {
    /**
     * Answers whether the URL was launched; the plugin hands that to the result.
     */
    boolean launchCustomTab(String url, boolean useCustomTabs, WebViewOptions options, BrowserOptions browserOptions);

    boolean isCustomTabsAvailable();
}
