/*
 * Inflates the theme item layout and checks that its required child views are present. inflate
 * passes the new parentless view to bind. bind checks the image before the theme name and throws
 * NullPointerException naming the first missing ID. The returned binding keeps no view references.
 */
package naveen.LovelyRose.databinding;

import util.BitmapLoader;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import naveen.LovelyRose.R;

public final class ThemeItemLayoutBinding {

    public static ThemeItemLayoutBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.theme_item_layout, null, false));
    }

    public static ThemeItemLayoutBinding bind(View rootView) {
        if (((ImageView) BitmapLoader.findViewById(rootView, R.id.image)) == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.image));
        }
        if (((TextView) BitmapLoader.findViewById(rootView, R.id.theme_name)) != null) {
            // This cast runs only after both checks pass, so a root that is not a RelativeLayout
            // fails here with ClassCastException.
            RelativeLayout rootLayout = (RelativeLayout) rootView;
            return new ThemeItemLayoutBinding();
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.theme_name));
    }
}
