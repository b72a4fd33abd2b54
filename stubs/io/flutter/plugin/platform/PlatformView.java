// Stand-in for a platform view that an app's factory makes: it holds its Android view.
package io.flutter.plugin.platform;

import android.view.View;

public class PlatformView {
    public final View view;

    public PlatformView(View view) {
        this.view = view;
    }
}
