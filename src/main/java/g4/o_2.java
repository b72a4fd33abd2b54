package g4;

/** A resize of one platform view, by id, to a logical size. */
public final class o_2 {
    public final int a;
    public final double b;
    public final double c;

    public o_2(int viewId, double width, double height) {
        a = viewId;
        b = width;
        c = height;
    }
}
