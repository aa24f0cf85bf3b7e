/*
 * Checks that the wallpapers layout has two RelativeLayouts and a RecyclerView under a
 * RelativeLayout root, then returns a binding without fields, so none of those views can be
 * reached through it.
 */
package naveen.LovelyRose.databinding;

import util.BitmapLoader;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import naveen.LovelyRose.R;

public final class ActivityWallpapersNormalBinding {
    /**
     * `id` always names the lookup underway. If the RecyclerView is absent, the exception reports
     * 2131362456 after both RelativeLayout checks have passed.
     */
    public static ActivityWallpapersNormalBinding bind(View rootView) {
        int id;
        missingId: {
            id = 2131361926;
            if (((RelativeLayout) BitmapLoader.findChildViewById(rootView, 2131361926)) != null) {
                id = 2131361927;
                if (((RelativeLayout) BitmapLoader.findChildViewById(rootView, 2131361927)) != null) {
                    id = 2131362456;
                    if (((RecyclerView) BitmapLoader.findChildViewById(rootView, 2131362456)) != null) {
                        // A root that is not a RelativeLayout fails here with ClassCastException,
                        // only after all three children are found.
                        RelativeLayout rootLayout = (RelativeLayout) rootView;
                        return new ActivityWallpapersNormalBinding();
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static ActivityWallpapersNormalBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_wallpapers_normal, null, false));
    }
}
