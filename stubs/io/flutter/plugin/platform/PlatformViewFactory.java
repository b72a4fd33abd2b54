// Stand-in for an app's platform view factory: the codec of its creation parameters, and a
// view made for each request.
package io.flutter.plugin.platform;

import android.content.Context;
import android.widget.FrameLayout;

public class PlatformViewFactory {
    public final channels.MessageCodec createArgsCodec;

    public PlatformViewFactory(channels.MessageCodec createArgsCodec) {
        this.createArgsCodec = createArgsCodec;
    }

    /**
     * Ignores viewId and args; Flutter's create is abstract.
     */
    public PlatformView create(Context context, int viewId, Object args) {
        return new PlatformView(new FrameLayout(context));
    }
}
