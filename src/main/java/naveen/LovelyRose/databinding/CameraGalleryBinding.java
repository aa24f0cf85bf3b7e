/*
 * Validates the camera/gallery layout, requiring two LinearLayouts and a TextView under a CardView
 * root, and returns a binding with no fields.
 */
package naveen.LovelyRose.databinding;

import util.BitmapLoader;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import naveen.LovelyRose.R;

public final class CameraGalleryBinding {
    public static CameraGalleryBinding bind(View rootView) {
        // Unlike most of these bindings, the root cast comes first. A root that is not a CardView
        // throws ClassCastException before any child lookup, so the missing-view message is never
        // built.
        CardView rootView2 = (CardView) rootView;
        int id;
        missingId: {
            id = 2131361965;
            if (((LinearLayout) BitmapLoader.findChildViewById(rootView, 2131361965)) != null) {
                id = 2131362111;
                if (((LinearLayout) BitmapLoader.findChildViewById(rootView, 2131362111)) != null) {
                    id = 2131362634;
                    // The TextView is the last requirement; the binding is created only after it
                    // is found.
                    if (((TextView) BitmapLoader.findChildViewById(rootView, 2131362634)) != null) {
                        return new CameraGalleryBinding();
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static CameraGalleryBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.camera_gallery, null, false));
    }
}
