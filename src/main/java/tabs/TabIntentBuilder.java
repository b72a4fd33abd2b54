package tabs;

import android.content.Intent;
import android.os.Bundle;

/** Builds the intent that opens a URL in a Custom Tab. */
public final class TabIntentBuilder {
    public final int kind;
    public final Intent intent = new Intent(Intent.ACTION_VIEW);

    public TabIntentBuilder(int kind) {
        this.kind = kind;
    }

    /** A VIEW intent becomes a Custom Tabs intent by carrying the session extra. */
    public internal.TabIntent build() {
        Bundle session = new Bundle();
        // A null binder still makes the extra present, which marks the intent as a Custom Tab with
        // no session.
        session.putBinder("android.support.customtabs.extra.SESSION", null);
        intent.putExtras(session);
        return new internal.TabIntent(intent, null);
    }
}
