package launcher;

/** How a URL opens in a custom tab. */
public final class BrowserOptions {
    /**
     * From launchCustomTab's sixth argument.
     */
    public final boolean showTitle;

    public BrowserOptions(boolean showTitle) {
        this.showTitle = showTitle;
    }
}
