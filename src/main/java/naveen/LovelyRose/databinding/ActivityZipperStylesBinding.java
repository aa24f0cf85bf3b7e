/*
 * Confirms the zipper styles layout has an ImageView, a RecyclerView and a TextView under a
 * LinearLayout root, then returns a binding that stores none of them.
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

public final class ActivityZipperStylesBinding {
    /**
     * The RecyclerView is required under 2131362456, the same ID value the wallpapers binding
     * checks. Both layouts therefore declare a view with that one resource name.
     */
    public static ActivityZipperStylesBinding bind(View rootView) {
        int id;
        missingId: {
            id = 2131361924;
            if (((ImageView) BitmapLoader.findChildViewById(rootView, 2131361924)) != null) {
                id = 2131362456;
                if (((RecyclerView) BitmapLoader.findChildViewById(rootView, 2131362456)) != null) {
                    id = 2131362654;
                    if (((TextView) BitmapLoader.findChildViewById(rootView, 2131362654)) != null) {
                        // The root class is checked last, after the three child lookups succeed.
                        LinearLayout rootLayout = (LinearLayout) rootView;
                        return new ActivityZipperStylesBinding();
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static ActivityZipperStylesBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_zipper_styles, null, false));
    }
}
