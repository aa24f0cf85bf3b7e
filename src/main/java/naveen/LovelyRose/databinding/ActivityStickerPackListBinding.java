/*
 * Validates the sticker pack list layout. `bind` needs a TextView and a RecyclerView under a
 * FrameLayout root but keeps only the root, so callers must find the list and the text view again
 * from `rootView`.
 */
package naveen.LovelyRose.databinding;

import util.BitmapLoader;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import naveen.LovelyRose.R;

public final class ActivityStickerPackListBinding {
    public final FrameLayout rootView;

    public ActivityStickerPackListBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    public static ActivityStickerPackListBinding bind(View rootView) {
        int id;
        missingId: {
            id = 2131362085;
            if (((TextView) BitmapLoader.findChildViewById(rootView, 2131362085)) != null) {
                id = 2131362592;
                if (((RecyclerView) BitmapLoader.findChildViewById(rootView, 2131362592)) != null) {
                    // The root cast runs only after both children are found; a root that is not a
                    // FrameLayout then throws ClassCastException.
                    return new ActivityStickerPackListBinding((FrameLayout) rootView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static ActivityStickerPackListBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_sticker_pack_list, null, false));
    }
}
