/*
 * Checks that the sticker pack info layout holds five text views under a LinearLayout root, then
 * returns a binding with no fields. The first absent text view raises NullPointerException naming
 * its resource, and later ones are not looked up.
 */
package naveen.LovelyRose.databinding;

import util.BitmapLoader;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import naveen.LovelyRose.R;

public final class ActivityStickerPackInfoBinding {
    /**
     * The five IDs are checked in ascending numeric order. Reordering the checks changes which
     * view is reported when several are missing.
     */
    public static ActivityStickerPackInfoBinding bind(View rootView) {
        int id;
        missingId: {
            id = 2131362256;
            if (((TextView) BitmapLoader.findChildViewById(rootView, 2131362256)) != null) {
                id = 2131362439;
                if (((TextView) BitmapLoader.findChildViewById(rootView, 2131362439)) != null) {
                    id = 2131362539;
                    if (((TextView) BitmapLoader.findChildViewById(rootView, 2131362539)) != null) {
                        id = 2131362675;
                        if (((TextView) BitmapLoader.findChildViewById(rootView, 2131362675)) != null) {
                            id = 2131362738;
                            if (((TextView) BitmapLoader.findChildViewById(rootView, 2131362738)) != null) {
                                // The root type is verified only here, after all five text views
                                // have been found.
                                LinearLayout rootLayout = (LinearLayout) rootView;
                                return new ActivityStickerPackInfoBinding();
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static ActivityStickerPackInfoBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_sticker_pack_info, null, false));
    }
}
