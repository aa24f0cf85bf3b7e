/*
 * Verifies that the exit-dialog layout contains its four required views and returns an empty
 * binding once all are found. inflate creates the tree from the layout resource without a parent
 * and passes it to bind, whose nested checks stop at the first missing id.
 */
package naveen.LovelyRose.databinding;

import util.BitmapLoader;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import naveen.LovelyRose.R;

public final class DialogExitAppBinding {
    public static DialogExitAppBinding bind(View view) {
        // i is updated before each lookup, so the thrown message names the first view that could
        // not be found.
        int i = R.id.iv_alert;
        if (((TextView) BitmapLoader.findViewById(view, R.id.iv_alert)) != null) {
            i = R.id.btnYes;
            if (((TextView) BitmapLoader.findViewById(view, R.id.btnYes)) != null) {
                i = R.id.title;
                if (((TextView) BitmapLoader.findViewById(view, R.id.title)) != null) {
                    i = R.id.title2;
                    if (((TextView) BitmapLoader.findViewById(view, R.id.title2)) != null) {
                        // the root view must be a ConstraintLayout
                        ConstraintLayout rootView = (ConstraintLayout) view;
                        return new DialogExitAppBinding();
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static DialogExitAppBinding inflate(LayoutInflater layoutInflater) {
        return bind(layoutInflater.inflate(R.layout.dialog_exit_app, null, false));
    }
}
