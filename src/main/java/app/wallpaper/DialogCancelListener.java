/*
 * Cancel listener that finishes a ToolbarActivity when its dialog is cancelled, but only when
 * finishOnCancel is set.
 */
package app.wallpaper;

import android.content.DialogInterface;

import activity.ToolbarActivity;

// Finishes the activity when the dialog is cancelled, if enabled.
public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final boolean finishOnCancel;
    public final ToolbarActivity activity;

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        if (this.finishOnCancel) {
            this.activity.finish();
        }
    }

    /**
     * The only constructor fixes finishOnCancel at false, so with this constructor onCancel leaves
     * the activity open.
     */
    public DialogCancelListener(ToolbarActivity toolbarActivity) {
        this.finishOnCancel = false;
        this.activity = toolbarActivity;
    }
}
