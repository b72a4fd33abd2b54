/*
 * Adapts a SupportActionMode to the framework ActionMode type. Every setter and getter forwards to
 * the wrapped mode, so the wrapper keeps no title, subtitle, view or menu of its own.
 * getMenuInflater is the only method that answers without the wrapped mode, building its inflater
 * on the stored context.
 */
package actionmode;

import android.content.Context;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

/** The framework action mode that stands for a support action mode, passing each call to it. */
public final class ActionModeWrapper extends ActionMode {
    /**
     * Used only to build menu inflaters.
     */
    public final Context context;
    /**
     * Receives every call except getMenuInflater.
     */
    public final SupportActionMode wrappedMode;

    public ActionModeWrapper(Context context, SupportActionMode mode) {
        this.context = context;
        wrappedMode = mode;
    }

    @Override
    public void setTitle(CharSequence title) {
        wrappedMode.setTitle(title);
    }

    @Override
    public void setTitle(int resId) {
        wrappedMode.setTitle(resId);
    }

    @Override
    public void setSubtitle(CharSequence subtitle) {
        wrappedMode.setSubtitle(subtitle);
    }

    @Override
    public void setSubtitle(int resId) {
        wrappedMode.setSubtitle(resId);
    }

    @Override
    public void setCustomView(View view) {
        wrappedMode.setCustomView(view);
    }

    @Override
    public void invalidate() {
        wrappedMode.invalidate();
    }

    @Override
    public void finish() {
        wrappedMode.finish();
    }

    @Override
    public Menu getMenu() {
        return wrappedMode.getMenu();
    }

    @Override
    public CharSequence getTitle() {
        return wrappedMode.getTitle();
    }

    @Override
    public CharSequence getSubtitle() {
        return wrappedMode.getSubtitle();
    }

    @Override
    public View getCustomView() {
        return wrappedMode.getCustomView();
    }

    @Override
    public MenuInflater getMenuInflater() {
        // Builds a new inflater on each call, so callers do not share one instance.
        return new MenuInflater(context);
    }
}
