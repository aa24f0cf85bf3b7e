/*
 * Screen that shows the page named by the string resource privacy_policy_url in a WebView.
 * JavaScript is on, the page is fitted to the view's width, pinch zoom is enabled, and the action
 * bar home item closes the screen.
 */
package naveen.LovelyRose.activities.screens;

import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebSettings;
import android.webkit.WebView;

import base.BaseActivity;
import naveen.LovelyRose.R;

public class X_WebActivity extends BaseActivity {
    public WebView webView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.x_activity_web);
        webView = findViewById(R.id.webview);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Scale 1, together with overview mode and the wide viewport set below, makes the page
        // open zoomed out to fit the view's width.
        webView.setInitialScale(1);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setScrollbarFadingEnabled(true);

        webView.getSettings().setBuiltInZoomControls(true);
        // Pinch zoom stays active while the on-screen zoom buttons are hidden.
        webView.getSettings().setDisplayZoomControls(false);

        // Set WebViewClient to handle navigation within the WebView
        webView.setWebViewClient(new WebActivityClient(this));

        // Load the desired URL
        webView.loadUrl(getString(R.string.privacy_policy_url));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Handle the back button click on the Action Bar
            finish();
        }
        // The home item calls finish but still reaches super, and super's result is returned for
        // every item.
        return super.onOptionsItemSelected(item);
    }
}
