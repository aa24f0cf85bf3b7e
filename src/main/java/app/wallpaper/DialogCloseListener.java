/*
 * Click listener that dismisses a dialog and then, only when finishOnClose is set, also finishes
 * the owning ToolbarActivity. Both branches of the type switch do the same work.
 */
package app.wallpaper;

import android.app.Dialog;
import android.view.View;

import activity.ToolbarActivity;

public final class DialogCloseListener implements View.OnClickListener {
    public final Dialog dialog;
    public final boolean finishOnClose;
    public final ToolbarActivity activity;
    public final int type;

    @Override
    public final void onClick(View view) {
        // The dialog is dismissed before finish is called, so it is not left showing while the
        // activity closes.
        switch (this.type) {
            case 0:
                this.dialog.dismiss();
                if (this.finishOnClose) {
                    this.activity.finish();
                    return;
                }
                return;
            default:
                this.dialog.dismiss();
                if (this.finishOnClose) {
                    this.activity.finish();
                    return;
                }
                return;
        }
    }

    /**
     * finishOnClose is fixed at false here, so a click through this constructor only dismisses the
     * dialog.
     */
    public DialogCloseListener(Dialog dialog, ToolbarActivity toolbarActivity, int type) {
        this.type = type;
        this.dialog = dialog;
        this.finishOnClose = false;
        this.activity = toolbarActivity;
    }
}
