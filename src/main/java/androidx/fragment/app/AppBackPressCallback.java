package androidx.fragment.app;

import android.app.Activity;

import androidx.activity.OnBackPressedCallback;

import naveen.LovelyRose.activities.screens.EditorImageActivity;

/**
 * The app's back-press callbacks, one class for every screen that registers one; kind names the
 * screen. Kind 1 is the editor, which steps back out of its open tool first (handleBack); the home
 * (2), saved-files (3) and share (4) screens and the tool screens (5 and up) close.
 */
public final class AppBackPressCallback extends OnBackPressedCallback {
    public final Activity activity;
    public final int kind;

    public AppBackPressCallback(Activity activity, int kind) {
        // Created enabled, so it takes back presses from the moment it is registered.
        super(true);
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void handleOnBackPressed() {
        switch (kind) {
            // For kind 1 the activity must be an EditorImageActivity, or this cast throws.
            case 1:
                ((EditorImageActivity) activity).handleBack();
                return;
            default:
                activity.finish();
        }
    }
}
