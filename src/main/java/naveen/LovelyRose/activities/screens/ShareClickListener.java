/*
 * Click handler that passes either one of several fixed app package strings or null to the
 * activity's shareImageTo, choosing by the mode given at construction.
 */
package naveen.LovelyRose.activities.screens;

import android.view.View;

/**
 * Mode chooses the target app package passed to shareImageTo.
 */
public final class ShareClickListener implements View.OnClickListener {
    public final int mode;
    public final ShareImageActivity activity;

    public ShareClickListener(ShareImageActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
            switch (mode) {
                case 0:
                    activity.shareImageTo("com.facebook.katana");
                    return;
                case 1:
                    activity.shareImageTo("com.instagram.android");
                    return;
                case 2:
                    // Mode 2 passes null instead of a package name, so shareImageTo decides how to
                    // handle a share with no target package.
                    activity.shareImageTo(null);
                    return;
                // Any mode other than 0, 1 or 2 falls through to this package.
                default:
                    activity.shareImageTo("com.whatsapp");
                    return;
            }
        }
}
