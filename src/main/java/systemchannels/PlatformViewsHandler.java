/*
 * Declares the operations that the platform-views channel routes to its controllers: creation in
 * several modes, offset, direction, touch, focus, resize and disposal. Each operation is keyed by
 * view id or carried in a request object.
 */
package systemchannels;

/** What the platform-views channel asks of the platform views controllers. */
public interface PlatformViewsHandler {
    boolean isSurfaceControlEnabled();

    void createForSurfaceControl(PlatformViewCreationRequest request);

    void synchronizeToNativeViewHierarchy(boolean enable);

    void createForPlatformViewLayer(PlatformViewCreationRequest request);

    void offset(int viewId, double top, double left);

    void setDirection(int viewId, int direction);

    void onTouch(PlatformViewTouch request);

    /**
     * Texture-layer creation is the only operation that returns a value, a long.
     */
    long createForTextureLayer(PlatformViewCreationRequest request);

    void clearFocus(int viewId);

    /**
     * The new buffer size comes back through the callback, not as a return value.
     */
    void resize(PlatformViewResizeRequest request, PlatformViewBufferResized onComplete);

    void dispose(int viewId);
}
