package actionmode;

/** The support library's menu. */
public interface SupportMenu extends android.view.Menu {
}
