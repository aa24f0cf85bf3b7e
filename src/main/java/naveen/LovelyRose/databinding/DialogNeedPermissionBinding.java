/*
 * Confirms that the permission-dialog layout holds an image and three text views, then hands back
 * a binding with no fields. bind checks the ids in a fixed order and throws as soon as one is
 * missing; inflate only supplies the freshly inflated tree.
 */
package naveen.LovelyRose.databinding;

import util.BitmapLoader;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import naveen.LovelyRose.R;

public final class DialogNeedPermissionBinding {
    public static DialogNeedPermissionBinding bind(View view) {
        int i = R.id.imgView;
        if (((ImageView) BitmapLoader.findViewById(view, R.id.imgView)) != null) {
            // The numeric id is tracked in i like the named ones, so a missing view here is also
            // reported by its resource name.
            i = 2131362682;
            if (((TextView) BitmapLoader.findViewById(view, 2131362682)) != null) {
                i = R.id.title2;
                if (((TextView) BitmapLoader.findViewById(view, R.id.title2)) != null) {
                    i = R.id.title3;
                    if (((TextView) BitmapLoader.findViewById(view, R.id.title3)) != null) {
                        // the root view must be a RelativeLayout
                        RelativeLayout rootView = (RelativeLayout) view;
                        return new DialogNeedPermissionBinding();
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static DialogNeedPermissionBinding inflate(LayoutInflater layoutInflater) {
        return bind(layoutInflater.inflate(R.layout.dialog_need_permission, null, false));
    }
}
