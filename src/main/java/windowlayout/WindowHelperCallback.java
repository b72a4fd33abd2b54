package windowlayout;

/** Marks a callback of the window helpers. */
public interface WindowHelperCallback {
}
