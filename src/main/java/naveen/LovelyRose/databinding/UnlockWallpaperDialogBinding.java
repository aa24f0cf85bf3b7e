/*
 * Inflates the unlock wallpaper dialog and checks its image, title, subtitle and unlock button
 * before returning an empty binding. bind first casts the root to CardView, then walks an else-if
 * chain in that order, so the thrown NullPointerException names only the first missing ID. No view
 * references are kept in the binding.
 */
package naveen.LovelyRose.databinding;

import util.BitmapLoader;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import naveen.LovelyRose.R;

public final class UnlockWallpaperDialogBinding {

    public static UnlockWallpaperDialogBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.unlock_wallpaper_dialog, null, false));
    }

    public static UnlockWallpaperDialogBinding bind(View rootView) {
        CardView rootLayout = (CardView) rootView;
        if (((ImageView) BitmapLoader.findViewById(rootView, R.id.unlock_image)) == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.unlock_image));
        } else if (((TextView) BitmapLoader.findViewById(rootView, R.id.title)) == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.title));
        } else if (((TextView) BitmapLoader.findViewById(rootView, R.id.subtitle)) == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.subtitle));
        } else if (((Button) BitmapLoader.findViewById(rootView, R.id.unlock)) != null) {
            return new UnlockWallpaperDialogBinding();
        } else {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.unlock));
        }
    }
}
