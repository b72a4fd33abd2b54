package internal;

import android.content.Intent;
import android.os.Bundle;

/** A Custom Tabs intent and the start animation that goes with it (null for none). */
public final class TabIntent {
    public final Intent intent;
    public final Bundle startAnimationBundle;

    /**
     * Both are kept as given; the intent is not copied.
     */
    public TabIntent(Intent intent, Bundle startAnimationBundle) {
        this.intent = intent;
        this.startAnimationBundle = startAnimationBundle;
    }
}
