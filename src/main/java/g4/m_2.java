package g4;

/** A request about one platform view, by id. */
public final class m_2 {
    public final int a;

    public m_2(int viewId) {
        a = viewId;
    }
}
