/*
 * Checks that an inflated particle item layout contains a card, two images and the live wallpaper
 * canvas, and returns a binding with no fields when all are present. The root cast runs before any
 * lookup, so a root of the wrong type fails with ClassCastException before any id is checked.
 * inflate passes a parentless tree to bind.
 */
package naveen.LovelyRose.databinding;

import util.BitmapLoader;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import naveen.LovelyRose.R;
import naveen.LovelyRose.liveWallpaper.UEnginePackage.Views.LiveWallpaperViewCanvas;

public final class EmptyParticleViewItemBinding {
    public static EmptyParticleViewItemBinding bind(View view) {
        // the root view must be a ConstraintLayout
        ConstraintLayout rootView = (ConstraintLayout) view;
        // i follows each lookup, so the NullPointerException names the first absent view; the
        // canvas is checked last.
        int i = R.id.cv;
        if (((CardView) BitmapLoader.findViewById(view, R.id.cv)) != null) {
            i = R.id.iv_alert;
            if (((ImageView) BitmapLoader.findViewById(view, R.id.iv_alert)) != null) {
                i = R.id.iv_picture;
                if (((ImageView) BitmapLoader.findViewById(view, R.id.iv_picture)) != null) {
                    i = R.id.particle_view;
                    if (((LiveWallpaperViewCanvas) BitmapLoader.findViewById(view, R.id.particle_view)) != null) {
                        return new EmptyParticleViewItemBinding();
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static EmptyParticleViewItemBinding inflate(LayoutInflater layoutInflater) {
        return bind(layoutInflater.inflate(R.layout.empty_particle_view_item, null, false));
    }
}
