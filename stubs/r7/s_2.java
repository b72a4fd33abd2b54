// Stand-in for an app's platform view factory: the codec of its creation parameters, and a
// view made for each request.
package r7;

import android.content.Context;
import android.widget.FrameLayout;

public class s_2 {
    public final h4.l a_3;

    public s_2(h4.l createArgsCodec) {
        a_3 = createArgsCodec;
    }

    public r_2 a(Context context, int viewId, Object args) {
        return new r_2(new FrameLayout(context));
    }
}
