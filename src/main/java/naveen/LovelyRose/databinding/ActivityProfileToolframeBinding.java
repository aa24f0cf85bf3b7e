/*
 * Checks that the profile-frame layout contains all its views: `bind` runs the same eight lookups,
 * in the same order, as `ActivityProfileToolBinding.bind`. If all succeed, it returns a binding
 * that holds no view fields. The else-if chain stops at the first lookup that returns null, and
 * `i` is assigned only on that failing branch, so the NullPointerException always names it.
 */
package naveen.LovelyRose.databinding;

import util.BitmapLoader;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import naveen.LovelyRose.views.SquareLayout;

import naveen.LovelyRose.R;

public final class ActivityProfileToolframeBinding {

    public static ActivityProfileToolframeBinding inflate(LayoutInflater layoutInflater) {
        // Inflated detached, with a null parent and attachToRoot false.
        return bind(layoutInflater.inflate(R.layout.activity_profile_toolframe, null, false));
    }

    public static ActivityProfileToolframeBinding bind(View view) {
        int i;
        // Each branch tests for absence, so order decides the report: a layout lacking two of
        // these views names only the earlier one.
        if (((ImageView) BitmapLoader.findRequiredView(view, 2131362149)) == null) {
            i = 2131362149;
        } else if (((ConstraintLayout) BitmapLoader.findRequiredView(view, 2131362151))
                == null) {
            i = 2131362151;
        } else if (((ConstraintLayout) BitmapLoader.findRequiredView(view, 2131362155))
                == null) {
            i = 2131362155;
        } else if (((SquareLayout) BitmapLoader.findRequiredView(view, 2131362169)) == null) {
            i = 2131362169;
        } else if (((ImageView) BitmapLoader.findRequiredView(view, 2131362225)) == null) {
            i = 2131362225;
        } else if (((RecyclerView) BitmapLoader.findRequiredView(view, 2131362477)) == null) {
            i = 2131362477;
        } else if (((SeekBar) BitmapLoader.findRequiredView(view, 2131362493)) == null) {
            i = 2131362493;
        } else if (((Toolbar) BitmapLoader.findRequiredView(view, 2131362658)) != null) {
            ConstraintLayout layout = (ConstraintLayout) view;
            return new ActivityProfileToolframeBinding();
        } else {
            i = 2131362658;
        }
        // `i` is definitely set on every path that reaches here, because the only branch that
        // leaves it unset returns.
        throw new NullPointerException("Missing required view with ID: ".concat(
                view.getResources().getResourceName(i)));
    }
}
