package com.google.android.material.datepicker;

import android.app.Activity;
import android.view.View;

/**
 * The app's own click listener in this package. Kind 2, the particles viewer's back control: goes back.
 */
public final class ViewerBackListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ViewerBackListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Every kind goes back; target must be an Activity or the cast throws ClassCastException.
        switch (kind) {
            default:
                ((Activity) target).onBackPressed();
        }
    }
}
