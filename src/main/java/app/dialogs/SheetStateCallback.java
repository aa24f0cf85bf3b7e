/*
 * Cancels the bottom sheet's dialog once the sheet reaches the hidden state; slide movement is
 * ignored.
 */
package app.dialogs;

import android.app.Dialog;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/** Closes the sheet's dialog once the sheet is swiped away (hidden). */
public final class SheetStateCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final Dialog dialog;

    public SheetStateCallback(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onStateChanged(@NonNull View sheet, int newState) {
        // Only STATE_HIDDEN acts; cancel, unlike dismiss, also runs any cancel listener set on the
        // dialog.
        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            dialog.cancel();
        }
    }

    @Override
    public void onSlide(@NonNull View sheet, float slideOffset) {
    }
}
