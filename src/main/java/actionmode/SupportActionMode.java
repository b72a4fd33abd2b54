package actionmode;

/** The support library's action mode: a framework action mode as the app's code sees it. */
public abstract class SupportActionMode extends android.view.ActionMode {
}
