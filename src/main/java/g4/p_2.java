package g4;

/** What the platform-views channel asks of the platform views controllers. */
public interface p_2 {
    boolean A();

    void b(l request);

    void e(boolean enable);

    void g(l request);

    void h(int viewId, double top, double left);

    void i(int viewId, int direction);

    void o(m_2 request);

    long q(l request);

    void r(int viewId);

    void s(o_2 request, n_2 onComplete);

    void v(int viewId);
}
