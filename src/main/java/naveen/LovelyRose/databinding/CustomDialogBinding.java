/*
 * Checks that the custom dialog layout has a Button under a RelativeLayout root, then returns a
 * binding with no fields.
 */
package naveen.LovelyRose.databinding;

import util.BitmapLoader;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import naveen.LovelyRose.R;

public final class CustomDialogBinding {
    /**
     * There is only one lookup, so a failure always reports 2131362043. The root cast runs only
     * when the button exists.
     */
    public static CustomDialogBinding bind(View rootView) {
        int id;
        missingId: {
            id = 2131362043;
            if (((Button) BitmapLoader.findChildViewById(rootView, 2131362043)) != null) {
                RelativeLayout rootLayout = (RelativeLayout) rootView;
                return new CustomDialogBinding();
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static CustomDialogBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.custom_dialog, null, false));
    }
}
