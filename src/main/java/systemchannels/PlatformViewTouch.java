package systemchannels;

/** A request about one platform view, by id. */
public final class PlatformViewTouch {
    /**
     * Only the view's id is carried here.
     */
    public final int viewId;

    public PlatformViewTouch(int viewId) {
        this.viewId = viewId;
    }
}
