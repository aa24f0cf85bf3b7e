/*
 * Keeps direct references to the views of the cropper screen. inflate builds the tree from
 * R.layout.activity_cropper_tool and hands the root to bind. bind requires nine views in a fixed
 * order and throws with the resource name of the first one that is absent. After that, the
 * constructor stores the root, the CropImageView, four text views, the RecyclerView and one plain
 * View. The content layout and the toolbar are required, but no field keeps them.
 */
package naveen.LovelyRose.databinding;

import util.BitmapLoader;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.canhub.cropper.CropImageView;

import naveen.LovelyRose.R;

/**
 * The fields are final and public, and they are assigned only by the constructor.
 */
public final class ActivityCropperToolBinding {
   public final ConstraintLayout rootView;
   public final CropImageView cropImageView;
   public final TextView firstText;
   public final TextView secondText;
   public final TextView thirdText;
   public final TextView fourthText;
   public final RecyclerView recyclerView;
   public final View firstView;

   public ActivityCropperToolBinding(
      ConstraintLayout rootView,
      CropImageView cropImageView,
      TextView firstText,
      TextView secondText,
      TextView thirdText,
      TextView fourthText,
      RecyclerView recyclerView,
      View firstView
   ) {
      this.rootView = rootView;
      this.cropImageView = cropImageView;
      this.firstText = firstText;
      this.secondText = secondText;
      this.thirdText = thirdText;
      this.fourthText = fourthText;
      this.recyclerView = recyclerView;
      this.firstView = firstView;
   }

   public static ActivityCropperToolBinding bind(View rootView) {
      // id always names the view currently being looked up. For example, if all four text views
      // are found but the lookup of 2131362453 returns null, the throw reports 2131362453.
      int id = 2131362012;
      CropImageView cropImageView = (CropImageView)BitmapLoader.findView(rootView, 2131362012);
      if (cropImageView != null) {
         id = 2131362151;
         ConstraintLayout contentLayout = (ConstraintLayout)BitmapLoader.findView(rootView, 2131362151);
         if (contentLayout != null) {
            id = 2131362157;
            TextView firstText = (TextView)BitmapLoader.findView(rootView, 2131362157);
            if (firstText != null) {
               id = 2131362159;
               TextView secondText = (TextView)BitmapLoader.findView(rootView, 2131362159);
               if (secondText != null) {
                  id = 2131362165;
                  TextView thirdText = (TextView)BitmapLoader.findView(rootView, 2131362165);
                  if (thirdText != null) {
                     id = 2131362176;
                     TextView fourthText = (TextView)BitmapLoader.findView(rootView, 2131362176);
                     if (fourthText != null) {
                        id = 2131362453;
                        RecyclerView recyclerView = (RecyclerView)BitmapLoader.findView(rootView, 2131362453);
                        if (recyclerView != null) {
                           id = 2131362658;
                           // The toolbar must be present for bind to succeed, but it is not
                           // stored.
                           Toolbar recyclerViewToolbar = (Toolbar)BitmapLoader.findView(rootView, 2131362658);
                           if (recyclerViewToolbar != null) {
                              id = 2131362729;
                              // firstView needs no cast, so any kind of view with this ID
                              // satisfies the check.
                              View firstView = BitmapLoader.findView(rootView, 2131362729);
                              if (firstView != null) {
                                 // The root is cast to ConstraintLayout only after all nine checks
                                 // have passed. A root of another type throws ClassCastException
                                 // here.
                                 return new ActivityCropperToolBinding(
                                    (ConstraintLayout)rootView, cropImageView, firstText, secondText, thirdText, fourthText, recyclerView, firstView
                                 );
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // The numeric ID of the first missing view becomes its resource name. An ID the resources
      // don't know throws Resources.NotFoundException instead of the NullPointerException.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   public static ActivityCropperToolBinding inflate(LayoutInflater inflater) {
      // The root comes back unattached, with no parent, so the caller attaches it or sets it as
      // the content view.
      View root = inflater.inflate(R.layout.activity_cropper_tool, null, false);
      return bind(root);
   }

    /** The root view under the name the screen uses. */
    public ConstraintLayout getRootLayout() {
        return rootView;
    }
}
