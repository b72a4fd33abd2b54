package n;

/** The support library's menu. */
public interface n_2 extends android.view.Menu {
}
