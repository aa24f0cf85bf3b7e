/*
 * Click handler for the crop screen. The mode set at construction picks one of four actions on
 * cropImageView: a quarter turn in one direction, a quarter turn in the other, a horizontal flip
 * or a vertical flip.
 */
package naveen.LovelyRose.activities.tools;

import android.view.View;

import naveen.LovelyRose.databinding.ActivityCropperToolBinding;

public final class CropperClickListener implements View.OnClickListener {
    public final int mode;
    public final ActivityCropperToolBinding binding;

    public CropperClickListener(ActivityCropperToolBinding activityCropperToolBinding, int mode) {
        this.mode = mode;
        this.binding = activityCropperToolBinding;
    }

    @Override
    public final void onClick( View view) {
            switch (this.mode) {
                case 0:
                    // Modes 0 and 1 rotate by opposite quarter turns, so pressing one and then the
                    // other restores the original orientation.
                    binding.cropImageView.rotateImage(-90);
                    return;
                case 1:
                    binding.cropImageView.rotateImage(90);
                    return;
                case 2: {
                    binding.cropImageView.flipImageHorizontally();
                    return;
                }
                // Any mode above 2 or below 0 lands here.
                default: {
                    binding.cropImageView.flipImageVertically();
                    return;
                }

            }

    }
}
