package n1;

/** Marks a callback of the window helpers. */
public interface h_2 {
}
