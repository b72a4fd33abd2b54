package windowlayout;

/** An activity, as the window helpers see it. */
public final class WindowActivity {
}
