package systemchannels;

/** A resize of one platform view, by id, to a logical size. */
public final class PlatformViewResizeRequest {
    public final int viewId;
    /**
     * Both sizes are in logical units, not physical pixels.
     */
    public final double newLogicalWidth;
    public final double newLogicalHeight;

    public PlatformViewResizeRequest(int viewId, double width, double height) {
        this.viewId = viewId;
        newLogicalWidth = width;
        newLogicalHeight = height;
    }
}
