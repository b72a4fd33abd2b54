package core;

import android.view.ActionMode;

import java.util.ArrayList;

/**
 * Four values whose roles depend on the owner: a message channel (messenger, name, codec, task
 * queue), an action-mode callback wrapper (callback, context, wrapped modes, wrapped menus), a
 * connection (raw source, raw sink) or an emoji metadata repo (root node).
 */
public final class CompositeHolder {
    /**
     * The fields are untyped and each method casts them for its own role, so a mismatched role
     * fails with ClassCastException.
     */
    public Object first;
    public Object second;
    public Object third;
    public Object fourth;

    public CompositeHolder(Object first, Object second, Object third, Object fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    /** Message channel: registers the handler for incoming messages; null unregisters it. */
    public void setMessageHandler(typefaces.CallbackHandler handler) {
        ((channels.Messenger) first).setMessageHandler((String) second,
                handler == null ? null : new KindHolder(0, handler, this));
    }

    /** Action-mode wrapper: the framework mode that stands for this support mode, made once. */
    public actionmode.ActionModeWrapper wrapActionMode(actionmode.SupportActionMode mode) {
        ArrayList wrappers = (ArrayList) third;
        for (Object wrapper : wrappers) {
            // Compared by identity, so an equal but distinct mode gets its own wrapper.
            if (((actionmode.ActionModeWrapper) wrapper).wrappedMode == mode) {
                return (actionmode.ActionModeWrapper) wrapper;
            }
        }
        // Second is the context; the new wrapper is added so the next call for this mode finds it.
        actionmode.ActionModeWrapper wrapper = new actionmode.ActionModeWrapper((android.content.Context) second, mode);
        wrappers.add(wrapper);
        return wrapper;
    }
}
