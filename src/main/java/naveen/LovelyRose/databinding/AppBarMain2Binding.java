/*
 * Confirms the app bar layout has a Toolbar under a CoordinatorLayout root and returns an empty
 * binding. A missing toolbar raises NullPointerException naming its resource, and a different root
 * class raises ClassCastException.
 */
package naveen.LovelyRose.databinding;

import util.BitmapLoader;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import naveen.LovelyRose.R;

public final class AppBarMain2Binding {
    public static AppBarMain2Binding bind(View rootView) {
        int id;
        missingId: {
            id = 2131362658;
            if (((Toolbar) BitmapLoader.findChildViewById(rootView, 2131362658)) != null) {
                // The root class is checked only once the toolbar has been found.
                CoordinatorLayout rootLayout = (CoordinatorLayout) rootView;
                return new AppBarMain2Binding();
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static AppBarMain2Binding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.app_bar_main2, null, false));
    }
}
