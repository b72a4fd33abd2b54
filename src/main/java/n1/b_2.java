package n1;

/** An activity, as the window helpers see it. */
public final class b_2 {
}
