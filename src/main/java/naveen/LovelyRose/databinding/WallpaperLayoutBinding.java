/*
 * Inflates the wallpaper layout and returns an empty binding once its single required image view
 * is found; otherwise it throws NullPointerException with that view's resource name.
 */
package naveen.LovelyRose.databinding;

import util.BitmapLoader;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import naveen.LovelyRose.R;

public final class WallpaperLayoutBinding {

    public static WallpaperLayoutBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.wallpaper_layout, null, false));
    }

    public static WallpaperLayoutBinding bind(View rootView) {
        if (((ImageView) BitmapLoader.findViewById(rootView, R.id.image)) != null) {
            // This is reached only when the image exists, and a root other than ConstraintLayout
            // throws ClassCastException here.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;
            return new WallpaperLayoutBinding();
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.image));
    }
}
