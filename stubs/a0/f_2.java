// Stand-in for the Flutter engine's platform-views channel handler: h is what it works for (a
// controller, or the bridge); the requests it is handed are accepted and go nowhere, and a call
// on its channel answers not-implemented.
package a0;

public class f_2 implements g4.p_2, h4.n_2 {
    public final int kind;
    public Object h;

    public f_2(int kind, Object h) {
        this.kind = kind;
        this.h = h;
    }

    @Override
    public void onMethodCall(channels.MethodCall call, results.MethodResult result) {
        result.notImplemented();
    }

    @Override
    public boolean A() {
        return false;
    }

    @Override
    public void b(g4.l request) {}

    @Override
    public void e(boolean enable) {}

    @Override
    public void g(g4.l request) {}

    @Override
    public void h(int viewId, double top, double left) {}

    @Override
    public void i(int viewId, int direction) {}

    @Override
    public void o(g4.m_2 request) {}

    @Override
    public long q(g4.l request) {
        return 0L;
    }

    @Override
    public void r(int viewId) {}

    @Override
    public void s(g4.o_2 request, g4.n_2 onComplete) {}

    @Override
    public void v(int viewId) {}
}
