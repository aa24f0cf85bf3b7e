/*
 * Inflates the wallpapers screen layout and confirms that all six required child views exist
 * before returning an empty binding. bind checks back, error, loading, refresh, list and name in
 * that fixed order through an else-if chain, so the NullPointerException names only the first ID
 * that is missing. The root is cast to RelativeLayout only after every lookup succeeds.
 */
package naveen.LovelyRose.databinding;

import util.BitmapLoader;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import naveen.LovelyRose.R;

public final class WallpapersActivityBinding {

    public static WallpapersActivityBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.wallpapers_activity, null, false));
    }

    public static WallpapersActivityBinding bind(View rootView) {
        if (((ImageView) BitmapLoader.findViewById(rootView, R.id.back)) == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.back));
        } else if (((RelativeLayout) BitmapLoader.findViewById(rootView, R.id.error)) == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.error));
        } else if (((RelativeLayout) BitmapLoader.findViewById(rootView, R.id.loading)) == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.loading));
        } else if (((ImageView) BitmapLoader.findViewById(rootView, R.id.refresh)) == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.refresh));
        } else if (((RecyclerView) BitmapLoader.findViewById(rootView, R.id.list)) == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.list));
        } else if (((TextView) BitmapLoader.findViewById(rootView, R.id.name)) != null) {
            RelativeLayout rootLayout = (RelativeLayout) rootView;
            return new WallpapersActivityBinding();
        } else {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.name));
        }
    }
}
