/*
 * Checks that an inflated settings-dialog layout holds all seven views it requires, then returns a
 * binding object. inflate builds the view tree from the layout resource and passes it to bind.
 * bind looks up the ids one after another and stops at the first one that is absent. The binding
 * it returns holds no view references, so a caller gets only the guarantee that the layout was
 * complete.
 */
package naveen.LovelyRose.databinding;

import util.BitmapLoader;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import naveen.LovelyRose.R;

public final class DialogAppSettingsBinding {
    public static DialogAppSettingsBinding bind(View view) {
        // i always holds the id being checked, so a null lookup result makes the exception name
        // exactly that view. For example, a layout without rate_us fails with the resource name of
        // R.id.rate_us.
        int i = R.id.language;
        if (((TextView) BitmapLoader.findViewById(view, R.id.language)) != null) {
            i = R.id.rate_us;
            if (((TextView) BitmapLoader.findViewById(view, R.id.rate_us)) != null) {
                i = R.id.setting;
                if (((TextView) BitmapLoader.findViewById(view, R.id.setting)) != null) {
                    i = R.id.share;
                    if (((TextView) BitmapLoader.findViewById(view, R.id.share)) != null) {
                        i = R.id.start_lovely_rose;
                        if (((TextView) BitmapLoader.findViewById(view, R.id.start_lovely_rose)) != null) {
                            i = R.id.imgView;
                            if (((ImageView) BitmapLoader.findViewById(view, R.id.imgView)) != null) {
                                i = R.id.title3;
                                if (((TextView) BitmapLoader.findViewById(view, R.id.title3)) != null) {
                                    // the root view must be a ConstraintLayout
                                    ConstraintLayout rootView = (ConstraintLayout) view;
                                    return new DialogAppSettingsBinding();
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static DialogAppSettingsBinding inflate(LayoutInflater layoutInflater) {
        // No parent is passed, so the root's layout attributes are not resolved against any
        // container until the caller attaches the view.
        return bind(layoutInflater.inflate(R.layout.dialog_app_settings, null, false));
    }
}
