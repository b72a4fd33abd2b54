package io.flutter.plugins.urllauncher;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.HashMap;
import java.util.Map;

/** The URL launcher's web view screen: loads the intent's URL with its headers and settings. */
public final class WebViewActivity extends Activity {
    public WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        webView = new WebView(this);
        // Links and redirects load in this web view, not in another app.
        webView.setWebViewClient(new WebViewClient());
        // Both default to off when the extras are missing.
        webView.getSettings().setJavaScriptEnabled(intent.getBooleanExtra("enableJavaScript", false));
        webView.getSettings().setDomStorageEnabled(intent.getBooleanExtra("enableDomStorage", false));
        Map<String, String> headers = new HashMap<>();
        // Optional; without the bundle the URL loads with no extra headers.
        Bundle bundle = intent.getBundleExtra("com.android.browser.headers");
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                // Bundle.getString gives null for a value that is not a string.
                headers.put(key, bundle.getString(key));
            }
        }
        // A missing url extra is passed on as null.
        webView.loadUrl(intent.getStringExtra("url"), headers);
        setContentView(webView);
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
