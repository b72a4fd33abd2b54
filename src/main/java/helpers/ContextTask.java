package helpers;

import android.content.Context;

/** A task of the given kind bound to a context. */
public final class ContextTask {
    /**
     * Both fields are final, fixed when the task is made.
     */
    public final int kind;
    public final Context context;

    public ContextTask(int kind, Context context) {
        this.kind = kind;
        this.context = context;
    }
}
