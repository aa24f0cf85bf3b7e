package naveen.LovelyRose.activities.screens;

import android.view.View;

/**
 * Mode chooses the target app package passed to shareImage.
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
                // Modes 0 to 2 are explicit; mode 2 passes null instead of a package, and any
                // other mode falls through to the WhatsApp package.
                case 0:
                    activity.shareImage("com.facebook.katana");
                    return;
                case 1:
                    activity.shareImage("com.instagram.android");
                    return;
                case 2:
                    activity.shareImage(null);
                    return;
                default:
                    activity.shareImage("com.whatsapp");
                    return;
            }
        }
}
