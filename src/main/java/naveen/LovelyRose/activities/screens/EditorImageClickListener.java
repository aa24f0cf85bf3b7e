/*
 * Click handler for the image editor that calls undo or redo on the binding's editorView,
 * depending on the mode fixed at construction.
 */
package naveen.LovelyRose.activities.screens;

import android.view.View;

import naveen.LovelyRose.databinding.ActivityEditorImageBinding;

public final class EditorImageClickListener implements View.OnClickListener {
    public final int mode;
    public final ActivityEditorImageBinding binding;

    public EditorImageClickListener(ActivityEditorImageBinding binding, int mode) {
        this.mode = mode;
        this.binding = binding;
    }

    @Override
    public final void onClick(View view) {
        // Only mode 0 undoes; every other value, including negative ones, redoes.
        switch (this.mode) {
            case 0:
                binding.editorView.undo();
                return;
            default:
                binding.editorView.redo();
                return;
        }

    }
}
