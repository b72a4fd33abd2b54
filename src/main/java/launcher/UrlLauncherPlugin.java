package launcher;

import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.SecureStorage;

import java.util.List;
import java.util.Map;

/**
 * The URL launcher plugin's start. {@code launchCustomTab} takes a list: the URL, whether to use
 * a custom tab, JavaScript, DOM storage, the headers and whether to show the title.
 */
public final class UrlLauncherPlugin implements channels.MethodCallHandler {
    public static final String CHANNEL = "url_launcher";

    private final UrlLauncherApi api;

    public UrlLauncherPlugin(Context context, Activity activity) {
        api = new SecureStorage(context, null, activity, 0, true);
    }

    /** What the engine does when it attaches the plugin; the activity may be null. */
    public static void attach(channels.Messenger messenger, Context context, Activity activity) {
        new channels.MethodChannel(messenger, CHANNEL, channels.StandardMethodCodec.INSTANCE, null).setMethodCallHandler(new UrlLauncherPlugin(context, activity));
    }

    @Override
    public void onMethodCall(channels.MethodCall call, results.MethodResult result) {
        // Both calls cast to List, so another argument type fails with ClassCastException.
        List arguments = (List) call.arguments;
        switch (call.method) {
            case "launchCustomTab":
                // Indexes follow the list order in the class comment; a null Boolean here throws
                // NullPointerException on unboxing.
                WebViewOptions options = new WebViewOptions((Boolean) arguments.get(2), (Boolean) arguments.get(3), (Map) arguments.get(4));
                BrowserOptions browserOptions = new BrowserOptions((Boolean) arguments.get(5));
                // The launch's boolean goes back as the result; exceptions are not caught here.
                result.success(api.launchCustomTab((String) arguments.get(0), (Boolean) arguments.get(1), options, browserOptions));
                break;
            case "isCustomTabsAvailable":
                result.success(api.isCustomTabsAvailable());
                break;
            default:
                // Unknown method names get notImplemented rather than an error.
                result.notImplemented();
        }
    }
}
