package m;

/** The support library's action mode: a framework action mode as the app's code sees it. */
public abstract class a_2 extends android.view.ActionMode {
}
