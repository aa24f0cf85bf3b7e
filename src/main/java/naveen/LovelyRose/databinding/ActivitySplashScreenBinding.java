/*
 * Validates that the first splash layout has a LinearLayout root and two text views, then returns
 * a binding with no fields. A missing text view raises NullPointerException naming its resource.
 */
package naveen.LovelyRose.databinding;

import util.BitmapLoader;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import naveen.LovelyRose.R;

public final class ActivitySplashScreenBinding {
    public static ActivitySplashScreenBinding bind(View rootView) {
        int id;
        missingId: {
            id = 2131362678;
            if (((TextView) BitmapLoader.findChildViewById(rootView, 2131362678)) != null) {
                id = 2131362679;
                if (((TextView) BitmapLoader.findChildViewById(rootView, 2131362679)) != null) {
                    // The root cast runs only after both text views are found, so a wrong root
                    // type fails here with ClassCastException.
                    LinearLayout rootLayout = (LinearLayout) rootView;
                    return new ActivitySplashScreenBinding();
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static ActivitySplashScreenBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_splash_screen, null, false));
    }
}
