/*
 * Binds the filter-tool screen's views. inflate builds R.layout.activity_filter_tool and passes
 * the root to bind. bind requires six views in a fixed order and throws with the resource name of
 * the first one that is absent. The constructor then keeps the root, two image views, the
 * RecyclerView and the SeekBar. The content layout and the toolbar must exist, but no field keeps
 * them.
 */
package naveen.LovelyRose.databinding;

import util.BitmapLoader;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import naveen.LovelyRose.R;

public final class ActivityFilterToolBinding {
   public final ConstraintLayout rootView;
   public final ImageView imageView;
   public final ImageView secondImage;
   public final RecyclerView recyclerView;
   public final SeekBar seekBar;

   public ActivityFilterToolBinding(
      ConstraintLayout rootView,
      ImageView imageView,
      ImageView secondImage,
      RecyclerView recyclerView,
      SeekBar seekBar
   ) {
      this.rootView = rootView;
      this.imageView = imageView;
      this.secondImage = secondImage;
      this.recyclerView = recyclerView;
      this.seekBar = seekBar;
   }

   public static ActivityFilterToolBinding bind(View rootView) {
      // id is updated before each lookup. For example, if both image views are found but the
      // lookup of 2131362485 returns null, the message names 2131362485.
      int id = 2131362151;
      ConstraintLayout contentLayout = (ConstraintLayout)BitmapLoader.findView(rootView, 2131362151);
      if (contentLayout != null) {
         id = 2131362197;
         ImageView imageView = (ImageView)BitmapLoader.findView(rootView, 2131362197);
         if (imageView != null) {
            id = 2131362213;
            ImageView secondImage = (ImageView)BitmapLoader.findView(rootView, 2131362213);
            if (secondImage != null) {
               id = 2131362485;
               RecyclerView recyclerView = (RecyclerView)BitmapLoader.findView(rootView, 2131362485);
               if (recyclerView != null) {
                  id = 2131362496;
                  SeekBar seekBar = (SeekBar)BitmapLoader.findView(rootView, 2131362496);
                  if (seekBar != null) {
                     id = 2131362658;
                     // The toolbar is required only for presence and is not stored.
                     Toolbar actionBarToolbar = (Toolbar)BitmapLoader.findView(rootView, 2131362658);
                     if (actionBarToolbar != null) {
                        // The root is cast to ConstraintLayout only after all six checks have
                        // passed, so a root of another type throws ClassCastException here.
                        return new ActivityFilterToolBinding((ConstraintLayout)rootView, imageView, secondImage, recyclerView, seekBar);
                     }
                  }
               }
            }
         }
      }

      // getResourceName throws Resources.NotFoundException for an unknown ID, in place of the
      // NullPointerException below.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   public static ActivityFilterToolBinding inflate(LayoutInflater inflater) {
      // With a null parent, the root is returned unattached, and the caller places it.
      View root = inflater.inflate(R.layout.activity_filter_tool, null, false);
      return bind(root);
   }

    /** The root view under the name the screen uses. */
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    /** The filtered picture (imageView) under the name the screen uses. */
    public ImageView getFirstImage() {
        return imageView;
    }
}
