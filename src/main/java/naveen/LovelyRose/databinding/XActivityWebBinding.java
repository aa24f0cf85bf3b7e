/*
 * Inflates the web layout, requires a WebView under R.id.webview and returns a binding that
 * exposes it. bind throws NullPointerException with the resource name when the WebView is absent,
 * then casts the root to LinearLayout.
 */
package naveen.LovelyRose.databinding;

import util.BitmapLoader;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import naveen.LovelyRose.R;

public final class XActivityWebBinding {

    /**
     * This is never null when the binding comes from bind or inflate.
     */
    public final WebView webView;

    public XActivityWebBinding(WebView webView) {
        this.webView = webView;
    }

    public static XActivityWebBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.x_activity_web, null, false));
    }

    public static XActivityWebBinding bind(View rootView) {
        WebView webView = (WebView) BitmapLoader.findViewById(rootView, R.id.webview);
        if (webView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.webview));
        }
        LinearLayout rootLayout = (LinearLayout) rootView;
        return new XActivityWebBinding(webView);
    }
}
