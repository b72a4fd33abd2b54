package g4;

/** Told when a resized platform view's buffer has its new size. */
public interface n_2 {
    void a(int width, int height);
}
