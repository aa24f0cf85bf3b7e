package naveen.LovelyRose.activities.tools;

import android.view.View;

import naveen.LovelyRose.databinding.ActivityCropperToolBinding;
import com.canhub.cropper.CropImageView;

/**
 * Mode 0 rotates by -90, mode 1 by 90, mode 2 flips horizontally, and any other mode flips
 * vertically.
 */
public final class CropperClickListener implements View.OnClickListener {
    public final int mode;
    public final ActivityCropperToolBinding binding;

    public CropperClickListener(ActivityCropperToolBinding activityCropperToolBinding, int mode) {
        this.mode = mode;
        this.binding = activityCropperToolBinding;
    }

    @Override
    public final void onClick( View view) {
        ActivityCropperToolBinding viewBinding = this.binding;
            switch (this.mode) {
                case 0:
                    viewBinding.cropImageView.rotateImage(-90);
                    return;
                case 1:
                    viewBinding.cropImageView.rotateImage(90);
                    return;
                case 2: {
                    CropImageView cropImageView = viewBinding.cropImageView;
                    // Toggling the flag means a second tap undoes the flip.
                    cropImageView.flipImageHorizontally();
                    return;
                }
                default: {
                    CropImageView cropImageView = viewBinding.cropImageView;
                    cropImageView.flipImageVertically();
                    return;
                }

            }

    }
}
