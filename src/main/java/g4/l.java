package g4;

import java.nio.ByteBuffer;

/** A request to create a platform view: its id, type, layout direction and encoded parameters. */
public final class l {
    public final int a;
    public final String b;
    public final int g;
    public final ByteBuffer i;

    public l(int viewId, String viewType, int direction, ByteBuffer params) {
        a = viewId;
        b = viewType;
        g = direction;
        i = params;
    }
}
