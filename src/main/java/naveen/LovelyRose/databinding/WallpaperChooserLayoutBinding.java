/*
 * Inflates the wallpaper chooser layout and confirms it holds a thumbnail image, a RecyclerView
 * list and a name text view. bind checks them in that order and throws NullPointerException with
 * the resource name of the first one missing. The returned binding holds no references.
 */
package naveen.LovelyRose.databinding;

import util.BitmapLoader;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import naveen.LovelyRose.R;

public final class WallpaperChooserLayoutBinding {

    public static WallpaperChooserLayoutBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.wallpaper_chooser_layout, null, false));
    }

    public static WallpaperChooserLayoutBinding bind(View rootView) {
        if (((ImageView) BitmapLoader.findViewById(rootView, R.id.thumbnail)) == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.thumbnail));
        }
        if (((RecyclerView) BitmapLoader.findViewById(rootView, R.id.list)) == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.list));
        }
        if (((TextView) BitmapLoader.findViewById(rootView, R.id.name)) != null) {
            // The LinearLayout cast happens only on the success path, so a root of another type
            // fails with ClassCastException after all three views are found.
            LinearLayout rootLayout = (LinearLayout) rootView;
            return new WallpaperChooserLayoutBinding();
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.name));
    }
}
