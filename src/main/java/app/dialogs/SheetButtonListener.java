package app.dialogs;

import android.app.Dialog;
import android.view.View;

/** A button of a bottom sheet: kind 1 (the OK button) closes the sheet. */
public final class SheetButtonListener implements View.OnClickListener {
    public final Dialog dialog;
    public final int kind;

    public SheetButtonListener(Dialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Every kind dismisses the dialog; a new kind needs its own case above default.
        switch (kind) {
            default:
                dialog.dismiss();
        }
    }
}
