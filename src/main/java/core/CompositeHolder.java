package core;

import android.view.ActionMode;

import java.util.ArrayList;

/**
 * Four values whose roles depend on the owner: a message channel (messenger, name, codec, task
 * queue), an action-mode callback wrapper (callback, context, wrapped modes, wrapped menus), a
 * connection (raw source, raw sink) or an emoji metadata repo (root node).
 */
public final class CompositeHolder {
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
                handler == null ? null : new r2.g0_2(0, handler, this));
    }

    /** Action-mode wrapper: the framework mode that stands for this support mode, made once. */
    public m.e_2 y(m.a_2 mode) {
        ArrayList wrappers = (ArrayList) third;
        for (Object wrapper : wrappers) {
            if (((m.e_2) wrapper).b == mode) {
                return (m.e_2) wrapper;
            }
        }
        m.e_2 wrapper = new m.e_2((android.content.Context) second, mode);
        wrappers.add(wrapper);
        return wrapper;
    }
}
