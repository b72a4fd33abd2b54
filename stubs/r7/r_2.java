// Stand-in for a platform view that an app's factory makes: it holds its Android view.
package r7;

import android.view.View;

public class r_2 {
    public final View l;

    public r_2(View view) {
        l = view;
    }
}
