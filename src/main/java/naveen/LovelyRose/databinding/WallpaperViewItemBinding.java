/*
 * Inflates a wallpaper item layout and checks for the card_thumb card, the thumbnail image and the
 * image with ID unlocked. bind casts the root to ConstraintLayout first, then tests the three IDs
 * in that order and throws NullPointerException naming the first missing one. The binding it
 * returns keeps no views.
 */
package naveen.LovelyRose.databinding;

import util.BitmapLoader;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import naveen.LovelyRose.R;

public final class WallpaperViewItemBinding {

    public static WallpaperViewItemBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.wallpaper_view_item, null, false));
    }

    public static WallpaperViewItemBinding bind(View rootView) {
        ConstraintLayout rootLayout = (ConstraintLayout) rootView;
        if (((CardView) BitmapLoader.findViewById(rootView, R.id.card_thumb)) == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.card_thumb));
        } else if (((ImageView) BitmapLoader.findViewById(rootView, R.id.thumbnail)) == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.thumbnail));
        } else if (((ImageView) BitmapLoader.findViewById(rootView, R.id.unlocked)) != null) {
            return new WallpaperViewItemBinding();
        } else {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.unlocked));
        }
    }
}
