/*
 * Robolectric tests that drive SecureStorage and PlatformBridge through styled colour, drawable
 * and font reads, view model creation and replacement, action mode wrapping and finishing, window
 * layout delivery, fragment state checks and motion event lookup. Each test builds its inputs by
 * hand, often with proxies or anonymous subclasses that record what they are given, and asserts on
 * those records.
 */
package androidxhelpers;

import static org.junit.Assert.*;

import actionmode.*;
import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.LongSparseArray;
import android.view.*;
import android.widget.PopupWindow;
import androidx.lifecycle.*;
import app.channel.PlatformBridge;
import fragments.*;
import java.lang.reflect.*;
import java.util.*;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLooper;
import viewmodel.*;
import views.*;
import windowcallbacks.*;
import windowlayout.WindowLayoutInfo;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
    /**
     * Index i here pairs with v[i] in tinted, so index 2, the font family, is the one the font
     * reads use.
     */
    int[] attrs = {android.R.attr.textColor, android.R.attr.background, android.R.attr.fontFamily};
    /**
     * Font callback log: a Typeface on success, the Integer 0 on failure.
     */
    List<Object> told = new ArrayList<>();

    SecureStorage tinted(String... v) {
        var b = Robolectric.buildAttributeSet();
        // A null value leaves that attribute out of the set; tinted(null, null, f) sets only the
        // font family.
        for (int i = 0; i < v.length; i++) if (v[i] != null) b.addAttribute(attrs[i], v[i]);
        return SecureStorage.getInstance(RuntimeEnvironment.getApplication(), b.build(), attrs, 0);
    }

    Typeface font(String f, int style) {
        return tinted(null, null, f).getFont(2, style, new widget.FontCallback() {
            public void onFontRetrieved(Typeface t) { told.add(t); }
            public void onFailed() { told.add(0); }
        });
    }

    @Test
    public void coloursAndDrawables() {
        SecureStorage s = tinted("@color/helper_tint", "@color/accent"), p = tinted("#FF0000FF", "#FF0000FF");
        // From s: the pressed and default colours of helper_tint, then the accent background read
        // by both drawable calls; from p: the literal blue as a colour state list and as a
        // drawable.
        assertEquals(List.of(0xFFFF0000, 0xFF00FF00, 0xFF2E7D32, 0xFF2E7D32, 0xFF0000FF, 0xFF0000FF),
                List.of(s.getColorStateList(0).getColorForState(new int[] {android.R.attr.state_pressed}, 0),
                        s.getColorStateList(0).getDefaultColor(), color(s.getDrawable(1)), color(s.getDrawableIfPresent(1)),
                        p.getColorStateList(0).getDefaultColor(), color(p.getDrawable(1))));
        assertNull(s.getDrawableIfPresent(2));
        // A literal colour still yields a drawable from getDrawable but null from
        // getDrawableIfPresent.
        assertNull(p.getDrawableIfPresent(1));
        s.recycle();
        // Reads after recycle must fail.
        assertThrows(RuntimeException.class, () -> s.getDrawable(1));
    }

    int color(Object d) {
        return ((ColorDrawable) d).getColor();
    }

    @Test
    public void fonts() {
        Typeface t = font("@font/helper_font", 0);
        // The typeface comes back at once, but the callback waits until the main looper runs.
        assertTrue(told.isEmpty());
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(t), told);
        var c = typefaces.TypefaceCompat.typefaceCache;
        // Replacing every cached typeface with MONOSPACE shows that the next identical request is
        // answered from typefaceCache.
        for (Object k : c.snapshot().keySet()) c.put(k, Typeface.MONOSPACE);
        assertSame(Typeface.MONOSPACE, font("@font/helper_font", 0));
        Typeface f = font("@font/helper_family", Typeface.ITALIC);
        assertEquals(Typeface.ITALIC, f.getStyle());
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(t, Typeface.MONOSPACE, f), told);
        // A string resource is no font: the call returns null and onFailed has already run, before
        // any looper idle, adding 0 at index 3.
        assertNull(font("@android:string/ok", 0));
        assertEquals(0, told.get(3));
        // A colour resource fails outright with NotFoundException instead of reaching the
        // callback.
        assertThrows(Resources.NotFoundException.class, () -> font("@color/accent", 0));
    }

    static class A extends ViewModel {
        boolean cleared;
        protected void onCleared() { cleared = true; }
    }

    static class B extends ViewModel {}

    @Test
    public void viewModels() {
        List<Object> seen = new ArrayList<>();
        // Once set, the factory's extras method throws AbstractMethodError, so the provider must
        // fall back to createWithoutExtras.
        boolean[] old = {false};
        var extras = new CreationExtras();
        extras.map.put(1, 2);
        var p = new SecureStorage(new ViewModelStore(), new ViewModelFactory() {
            public ViewModel create(Class c, CreationExtras e) {
                if (old[0]) throw new AbstractMethodError();
                seen.add(new HashMap(e.map));
                return createWithoutExtras(c);
            }

            public ViewModel createWithoutExtras(Class c) { return c == A.class ? new A() : new B(); }
        }, extras);
        A a = (A) p.get(A.class);
        assertSame(a, p.get(A.class));
        // The default key is the fixed prefix plus the canonical class name, with a dot rather
        // than a dollar before A.
        String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:androidxhelpers.HelpersTest.A";
        // The factory saw a copy of the extras with the view model key added.
        assertEquals(List.of(Map.of(1, 2, ViewModelKeys.VIEW_MODEL_KEY, key)), seen);
        // Storing B under A's key replaces A and clears it.
        ViewModel b = p.getWithKey(B.class, key);
        assertTrue(a.cleared);
        assertSame(b, p.getWithKey(B.class, key));
        old[0] = true;
        // The key now holds a B, so a new A is made through the fallback without adding to seen.
        assertTrue(p.get(A.class) instanceof A);
        assertEquals(2, seen.size());
        // An anonymous class has no canonical name, so no default key can be built.
        assertThrows(IllegalStateException.class, () -> p.get(new ViewModel() {}.getClass()));
    }

    @Test
    public void actionModes() {
        var act = Robolectric.setupActivity(Activity.class);
        View shown = new View(act);
        act.setContentView(shown);
        List<Object> calls = new ArrayList<>();
        int[] insets = {0};
        var v = new ActionModeWindow();
        // Counts inset requests: one for each prepare and one for the finish.
        v.contentRoot = new View(act) { public void requestApplyInsets() { insets[0]++; } };
        SupportActionMode mode = new SupportActionMode() {
            public void setTitle(CharSequence t) {} public void setTitle(int r) {} public void setCustomView(View v) {}
            public void setSubtitle(CharSequence t) {} public void setSubtitle(int r) {} public void invalidate() {}
            public void finish() {} public Menu getMenu() { return null; } public View getCustomView() { return null; }
            public CharSequence getTitle() { return null; } public CharSequence getSubtitle() { return null; }
            public MenuInflater getMenuInflater() { return null; }
        };
        // The callback proxy appends every argument of every call to calls, so entries come in
        // mode and menu pairs.
        var p = new PlatformBridge(0, new core.CompositeHolder(proxy(ActionMode.Callback.class, (o, x, a) -> calls.addAll(List.of(a))), act, new ArrayList(), new collections.SmallMap()), v);
        Menu menu = menu(), menu2 = menu();
        assertTrue(p.prepareActionMode(mode, menu));
        p.prepareActionMode(mode, menu);
        p.prepareActionMode(mode, menu2);
        assertEquals(3, insets[0]);
        assertSame(mode, ((ActionModeWrapper) calls.get(0)).wrappedMode);
        assertSame(menu, ((MenuWrapper) calls.get(1)).wrappedMenu);
        // A second prepare with the same mode and menu passes equal wrappers; menu2 gets a wrapper
        // of its own at index 5.
        assertEquals(calls.subList(0, 2), calls.subList(2, 4));
        assertSame(menu2, ((MenuWrapper) calls.get(5)).wrappedMenu);

        v.window = act.getWindow();
        v.actionMode = mode;
        v.actionModeView = shown;
        v.actionModePopup = new PopupWindow(act);
        v.showActionModePopup = () -> calls.add(0);
        // A pending popup show that finishing must remove.
        v.window.getDecorView().postDelayed(v.showActionModePopup, 100);
        v.fadeAnim = ViewAnimators.animate(v.window.getDecorView()).alpha(0f);
        p.finishActionMode(mode);
        // The destroy call receives the same wrapped mode as the first prepare.
        assertSame(calls.get(0), calls.get(6));
        assertNull(v.actionMode);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // A second later the posted show has not run.
        assertFalse(calls.contains(0));
        // Insets are requested a fourth time, the decor view stays at alpha 1 although a fade to 0
        // was started, and the mode view ends at alpha 0.
        assertEquals(List.of(4, 1f, 0f), List.of(insets[0], v.window.getDecorView().getAlpha(), shown.getAlpha()));
        var animated = new java.lang.ref.WeakReference<>(new View(act));
        ViewAnimators.animate(animated.get());
        // Collection is retried up to 20 times, since one System.gc() call may not clear the
        // reference.
        for (int i = 0; i < 20 && animated.get() != null; i++) {
            System.gc();
        }
        // The animator map must not keep the view alive.
        assertNull(animated.get());
    }

    Menu menu() {
        // Gives each menu proxy identity hashCode and equals: calls without arguments answer the
        // identity hash, calls with arguments answer whether the first argument is this proxy.
        return proxy(SupportMenu.class, (o, x, a) -> a == null ? System.identityHashCode(o) : o == a[0]);
    }

    <T> T proxy(Class<T> c, InvocationHandler h) {
        return (T) Proxy.newProxyInstance(c.getClassLoader(), new Class[] {c}, h);
    }

    @Test
    public void windowLayout() {
        var r = new CallbackRegistry();
        Activity a = new Activity(), b = new Activity();
        List<Object> got = new ArrayList<>();
        r.callbacks.add(new LayoutCallback(a, got::add));
        r.callbacks.add(new LayoutCallback(b, x -> got.add(b)));
        var s = new SecureStorage(new io.flutter.view.ValueHolder(r));
        // Layout 1 is sent twice and layout 2 once, all for activity a.
        for (int i : new int[] {1, 1, 2}) s.updateLayoutInfo(a, new WindowLayoutInfo(List.of(i)));
        // The repeated layout reaches a's consumer once, and b's consumer is not called.
        assertEquals(List.of(new WindowLayoutInfo(List.of(1)), new WindowLayoutInfo(List.of(2))), got);
    }

    @Test
    public void fragmentChecks() {
        var s = new SecureStorage(() -> {});
        var m = new FragmentManagerState();
        ((List) s.second).add(new LifecycleRegistration(m));
        m.store.active.put("a", null);
        // Each of the three checks goes through the same three cases.
        for (Runnable c : new Runnable[] {s::checkActiveFragmentsOnCreate, s::checkActiveFragmentsOnStart, s::checkActiveFragmentsOnResume}) {
            m.state = 1;
            // State 1 with only a null active entry passes.
            c.run();
            m.store.active.put("b", 1);
            m.state = 0;
            // A non-null entry passes while the state is 0.
            c.run();
            m.state = 1;
            // A non-null entry at state 1 throws.
            assertThrows(IllegalStateException.class, c::run);
            m.store.active.remove("b");
        }
    }

    @Test
    public void motionEvents() {
        var p = new PlatformBridge(24);
        var events = (LongSparseArray) p.primary;
        for (long i = 1; i < 4; i++) {
            // Ids 1 to 3 are both stored and queued.
            events.put(i, MotionEvent.obtain(0, 0, 0, 0, 0, 0));
            ((PriorityQueue) p.secondary).add(i);
        }
        Object e2 = events.get(2), e3 = events.get(3);
        List<Object> got = new ArrayList<>();
        for (long i : new long[] {0, 2, 2, 1, 3}) got.add(p.takeMotionEvent(new motionevents.MotionEventId(i)));
        // Id 0 is absent, 2 is returned once, 1 comes back null after 2 was taken, and 3 is still
        // found.
        assertEquals(Arrays.asList(null, e2, null, null, e3), got);
        // Every stored event is gone, including 1, which was never returned.
        assertEquals(0, events.size());
    }
}
