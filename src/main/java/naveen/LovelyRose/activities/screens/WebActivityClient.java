/*
 * WebViewClient for X_WebActivity that keeps http and https links inside the WebView, hands every
 * other URL to an outside app through an ACTION_VIEW intent, and shows each reported load error as
 * a short toast.
 */
package naveen.LovelyRose.activities.screens;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import naveen.LovelyRose.R;

public final class WebActivityClient extends WebViewClient {

    public final X_WebActivity activity;

    public WebActivityClient(X_WebActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        Toast.makeText(activity, description, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // Returning false lets the WebView load the page itself. The test is a case-sensitive
        // prefix match, so a URL starting with "HTTP:" goes to the intent branch.
        if (url.startsWith("http:") || url.startsWith("https:")) {
            return false;
        } else {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, R.string.no_app_found, Toast.LENGTH_SHORT).show();
        }
        // True tells the WebView the URL was handled, so it does not try to load it, even when no
        // app could open it and only the toast appeared.
        return true;
        }
    }
}
