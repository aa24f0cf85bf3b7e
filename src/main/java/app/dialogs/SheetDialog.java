package app.dialogs;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * The bottom-sheet dialog with the settings that the touch-effect chooser (MenuClickListener) writes field by field
 * (the shrunk build had BottomSheetDialog's constructor inlined there); they are applied when the sheet starts.
 */
public class SheetDialog extends BottomSheetDialog {
    public boolean cancelable = true;
    public boolean canceledOnTouchOutside = true;
    public BottomSheetBehavior.BottomSheetCallback sheetCallback;
    public boolean edgeToEdgeEnabled;

    public SheetDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onStart() {
        // Applied after super.onStart, so these fields override settings made earlier.
        super.onStart();
        setCancelable(cancelable);
        setCanceledOnTouchOutside(canceledOnTouchOutside);
        if (sheetCallback != null) {
            // Removing first keeps a repeated onStart from registering the same callback twice.
            getBehavior().removeBottomSheetCallback(sheetCallback);
            getBehavior().addBottomSheetCallback(sheetCallback);
        }
    }
}
