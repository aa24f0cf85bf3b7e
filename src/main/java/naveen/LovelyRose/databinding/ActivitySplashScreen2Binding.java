/*
 * Checks that the second splash layout contains four guidelines, an image, a progress bar, a
 * SpinKitView spinner and a text view, then returns a binding object with no fields. Its only
 * effect is validation; callers that need any of those views must look them up again on the
 * inflated root, which this class does not hold.
 */
package naveen.LovelyRose.databinding;

import util.BitmapLoader;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.github.ybq.android.spinkit.SpinKitView;

import naveen.LovelyRose.R;

public final class ActivitySplashScreen2Binding {
    /**
     * `id` is set just before each lookup, so the exception names the first absent view. Lookups
     * run in the written order, and none after a failure is attempted.
     */
    public static ActivitySplashScreen2Binding bind(View rootView) {
        int id;
        missingId: {
            id = 2131362128;
            if (((Guideline) BitmapLoader.findChildViewById(rootView, 2131362128)) != null) {
                id = 2131362129;
                if (((Guideline) BitmapLoader.findChildViewById(rootView, 2131362129)) != null) {
                    id = 2131362130;
                    if (((Guideline) BitmapLoader.findChildViewById(rootView, 2131362130)) != null) {
                        id = 2131362131;
                        if (((Guideline) BitmapLoader.findChildViewById(rootView, 2131362131)) != null) {
                            id = 2131362187;
                            if (((ImageView) BitmapLoader.findChildViewById(rootView, 2131362187)) != null) {
                                // The root cast sits between the image check and the progress bar
                                // check. A root that is not a ConstraintLayout therefore throws
                                // ClassCastException before the last three views are looked for.
                                ConstraintLayout rootLayout = (ConstraintLayout) rootView;
                                id = 2131362442;
                                if (((ProgressBar) BitmapLoader.findChildViewById(rootView, 2131362442)) != null) {
                                    id = 2131362562;
                                    if (((SpinKitView) BitmapLoader.findChildViewById(rootView, 2131362562)) != null) {
                                        id = 2131362639;
                                        if (((TextView) BitmapLoader.findChildViewById(rootView, 2131362639)) != null) {
                                            return new ActivitySplashScreen2Binding();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static ActivitySplashScreen2Binding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_splash_screen2, null, false));
    }
}
