/*
 * Inflates the toast layout and checks that it holds an icon image and a text view, returning an
 * empty binding only when both are found. bind casts the root to LinearLayout before any lookup,
 * so a wrong root type fails with ClassCastException ahead of the missing-view checks.
 */
package naveen.LovelyRose.databinding;

import util.BitmapLoader;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import naveen.LovelyRose.R;

public final class ToasLayoutBinding {

    public static ToasLayoutBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.toas_layout, null, false));
    }

    public static ToasLayoutBinding bind(View rootView) {
        LinearLayout rootLayout = (LinearLayout) rootView;
        // The icon is checked before the text, so when both are missing the message names
        // toast_icon.
        if (((ImageView) BitmapLoader.findViewById(rootView, R.id.toast_icon)) == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.toast_icon));
        }
        if (((TextView) BitmapLoader.findViewById(rootView, R.id.toast_text)) != null) {
            return new ToasLayoutBinding();
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.toast_text));
    }
}
