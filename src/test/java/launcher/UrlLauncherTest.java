/*
 * Tests the URL launcher plugin through its method channel under Robolectric. launchCustomTab
 * either starts a custom tab view intent or falls back to the plugin's WebViewActivity.
 * isCustomTabsAvailable depends on the browser package offering the custom tabs service.
 */
package launcher;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.content.pm.*;
import android.net.Uri;
import android.os.Bundle;
import channels.ChannelsTest;
import io.flutter.plugins.urllauncher.WebViewActivity;
import java.util.*;
import messaging.DartMessenger;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class UrlLauncherTest {
    Activity act = Robolectric.setupActivity(Activity.class);
    /**
     * The names vary in case, and the test expects all four still to allow a custom tab and to
     * reach the intent's headers bundle.
     */
    Map<String, String> tabHeaders = Map.of("Accept", "a", "content-language", "b", "Content-Type", "c", "ACCEPT-LANGUAGE", "d");

    Object call(Activity activity, String method, Object... arguments) {
        DartMessenger messenger = new DartMessenger();
        UrlLauncherPlugin.attach(messenger, act, activity);
        return ChannelsTest.call(messenger, UrlLauncherPlugin.CHANNEL, method, Arrays.asList(arguments));
    }

    /**
     * Arguments run URL, tab flag, JavaScript flag, DOM storage flag, headers and a final true;
     * the headers bundle must match the map exactly.
     */
    Intent launch(boolean tabs, Map<String, String> headers, boolean on) {
        assertEquals(true, call(act, "launchCustomTab", "https://x.test", tabs, on, !on, headers, true));
        Intent i = shadowOf(act).getNextStartedActivity();
        Bundle b = i.getBundleExtra("com.android.browser.headers");
        assertEquals(headers.keySet(), b.keySet());
        headers.forEach((k, v) -> assertEquals(v, b.getString(k)));
        return i;
    }

    @Test
    public void customTabOrWebView() {
        Intent i = launch(true, tabHeaders, true);
        assertEquals("https://x.test", i.getDataString());
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        for (boolean tabs : new boolean[] {true, false}) {
            // An Authorization header sends even a tabs request to WebViewActivity, which loads
            // the URL with those headers, keeps later navigation in itself and applies the two
            // flags.
            var headers = Map.of("Accept", "a", "Authorization", "v");
            i = launch(tabs, headers, tabs);
            assertEquals(WebViewActivity.class.getName(), i.getComponent().getClassName());
            var w = Robolectric.buildActivity(WebViewActivity.class, i).setup().get().webView;
            assertEquals("https://x.test", shadowOf(w).getLastLoadedUrl());
            assertFalse(shadowOf(w).getWebViewClient().shouldOverrideUrlLoading(w, "https://y.test"));
            assertEquals(headers, shadowOf(w).getLastAdditionalHttpHeaders());
            assertEquals(List.of(tabs, !tabs), List.of(w.getSettings().getJavaScriptEnabled(), w.getSettings().getDomStorageEnabled()));
        }
        // Once Robolectric refuses activities that resolve to nothing, the request is expected to
        // come back with an explicit component; with no activity at all the reply is an error.
        shadowOf(act.getApplication()).checkActivities(true);
        assertNotNull(launch(true, tabHeaders, true).getComponent());
        assertEquals("error:No activity is available.", call(null, "launchCustomTab", "https://x.test", true, true, true, tabHeaders, true));
    }

    @Test
    public void customTabsAvailable() {
        var pm = shadowOf(act.getPackageManager());
        var r = new ResolveInfo();
        r.activityInfo = new ActivityInfo();
        r.activityInfo.packageName = "b.browser";
        // Availability needs the package that resolves http view intents to offer the service:
        // nothing resolving gives false, and so does other.app alone offering it.
        assertEquals(false, call(act, "isCustomTabsAvailable"));
        pm.addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("http://")), r);
        for (String pkg : new String[] {"other.app", "b.browser"}) {
            assertEquals(false, call(act, "isCustomTabsAvailable"));
            var c = new ComponentName(pkg, "Tabs");
            pm.addServiceIfNotPresent(c);
            pm.addIntentFilterForService(c, new IntentFilter("android.support.customtabs.action.CustomTabsService"));
        }
        assertEquals(true, call(act, "isCustomTabsAvailable"));
    }
}
