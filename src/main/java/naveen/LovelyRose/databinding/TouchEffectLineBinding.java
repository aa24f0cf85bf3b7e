/*
 * Inflates the touch effect line layout and checks three required children, keeping only the line
 * view in the returned binding. bind checks img, then line, then name, and throws
 * NullPointerException naming the first missing ID. The root is cast to LinearLayout last, after
 * all lookups succeed.
 */
package naveen.LovelyRose.databinding;

import util.BitmapLoader;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import naveen.LovelyRose.R;

public final class TouchEffectLineBinding {

    /**
     * This is the view found under R.id.line; bind never passes null here.
     */
    public final View lineView;

    public TouchEffectLineBinding(View lineView) {
        this.lineView = lineView;
    }

    public static TouchEffectLineBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.touch_effect_line, null, false));
    }

    public static TouchEffectLineBinding bind(View rootView) {
        if (((ImageView) BitmapLoader.findViewById(rootView, R.id.img)) == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.img));
        }
        View lineView = BitmapLoader.findViewById(rootView, R.id.line);
        if (lineView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.line));
        }
        if (((TextView) BitmapLoader.findViewById(rootView, R.id.name)) == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.name));
        }
        LinearLayout rootLayout = (LinearLayout) rootView;
        return new TouchEffectLineBinding(lineView);
    }
}
