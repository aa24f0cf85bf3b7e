package naveen.LovelyRose.activities.screens;

import android.view.View;

/**
 * Mode chooses the target app package passed to shareImage.
 */
public final class ShareClickListener implements View.OnClickListener {
    public final int mode;
    public final ShareImageActivity activity;

    public ShareClickListener(ShareImageActivity shareImageActivity, int mode) {
        this.mode = mode;
        this.activity = shareImageActivity;
    }

    @Override
    public final void onClick(View view) {
            ShareImageActivity shareImageActivity = activity;
            switch (mode) {
                // Modes 0 to 2 are explicit; mode 2 passes null instead of a package, and any
                // other mode falls through to the WhatsApp package.
                case 0:
                    shareImageActivity.shareImage("com.facebook.katana");
                    return;
                case 1:
                    shareImageActivity.shareImage("com.instagram.android");
                    return;
                case 2:
                    shareImageActivity.shareImage(null);
                    return;
                default:
                    shareImageActivity.shareImage("com.whatsapp");
                    return;
            }
        }
}
