/*
 * Validates an inflated crop overlay layout: it must contain a CropOverlayView and then an
 * ImageView, and the binding keeps only the root view.
 */
package naveen.LovelyRose.databinding;

import helpers.BitmapLoader;

import android.view.View;
import android.widget.ImageView;

import com.canhub.cropper.CropOverlayView;

public final class LayoutCropOverlayViewBinding {
   public final View rootView;

   public LayoutCropOverlayViewBinding(View rootView) {
      this.rootView = rootView;
   }

   public static LayoutCropOverlayViewBinding bind(View view) {
      // id of the child checked last, reported when it is missing
      int missingId = 2131361798;
      CropOverlayView overlayView = (CropOverlayView)BitmapLoader.findChildViewById(view, 2131361798);
      if (overlayView != null) {
         missingId = 2131361804;
         ImageView imageView = (ImageView)BitmapLoader.findChildViewById(view, 2131361804);
         if (imageView != null) {
            // Both children are dropped after their null checks. Only the root is stored, and it
            // is never cast, so any View type works as the root.
            return new LayoutCropOverlayViewBinding(view);
         }
      }

      String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
