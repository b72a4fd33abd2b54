package systemchannels;

/** Told when a resized platform view's buffer has its new size. */
public interface PlatformViewBufferResized {
    /**
     * Passed to resize, and called with the buffer's size once it is resized.
     */
    void onResized(int width, int height);
}
