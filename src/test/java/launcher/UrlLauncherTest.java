package launcher;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.content.pm.*;
import android.net.Uri;
import android.os.Bundle;
import androidx.lifecycle.SecureStorage;
import io.flutter.plugins.urllauncher.WebViewActivity;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class UrlLauncherTest {
    Activity act = Robolectric.setupActivity(Activity.class);
    SecureStorage s = new SecureStorage(act, null, act, 0, true);
    Map<String, String> tabHeaders = Map.of("Accept", "a", "content-language", "b", "Content-Type", "c", "ACCEPT-LANGUAGE", "d");

    Intent launch(boolean tabs, Map<String, String> headers, boolean on) {
        assertTrue(s.launchCustomTab("https://x.test", tabs, new WebViewOptions(on, !on, headers), new BrowserOptions(true)));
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
        assertEquals(1, i.getIntExtra("android.support.customtabs.extra.TITLE_VISIBILITY", 0));
        assertTrue(i.hasExtra("android.support.customtabs.extra.SESSION"));
        for (boolean tabs : new boolean[] {true, false}) {
            var headers = Map.of("Accept", "a", "X-Key", "v");
            i = launch(tabs, headers, tabs);
            assertEquals(WebViewActivity.class.getName(), i.getComponent().getClassName());
            var w = Robolectric.buildActivity(WebViewActivity.class, i).setup().get().webView;
            assertEquals("https://x.test", shadowOf(w).getLastLoadedUrl());
            assertEquals(headers, shadowOf(w).getLastAdditionalHttpHeaders());
            assertEquals(List.of(tabs, !tabs), List.of(w.getSettings().getJavaScriptEnabled(), w.getSettings().getDomStorageEnabled()));
        }
        shadowOf(act.getApplication()).checkActivities(true);
        assertNotNull(launch(true, tabHeaders, true).getComponent());
        assertThrows(NoActivityException.class, () -> new SecureStorage(act, null, null, 0, true)
                .launchCustomTab("https://x.test", true, new WebViewOptions(true, true, tabHeaders), new BrowserOptions(true)));
    }

    @Test
    public void customTabsAvailable() {
        var pm = shadowOf(act.getPackageManager());
        var r = new ResolveInfo();
        r.activityInfo = new ActivityInfo();
        r.activityInfo.packageName = "b.browser";
        assertFalse(s.isCustomTabsAvailable());
        pm.addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("http://")), r);
        for (String pkg : new String[] {"other.app", "b.browser"}) {
            assertFalse(s.isCustomTabsAvailable());
            var c = new ComponentName(pkg, "Tabs");
            pm.addServiceIfNotPresent(c);
            pm.addIntentFilterForService(c, new IntentFilter("android.support.customtabs.action.CustomTabsService"));
        }
        assertTrue(s.isCustomTabsAvailable());
    }
}
