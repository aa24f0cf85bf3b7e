/*
 * Binds the frame-tool screen's views. inflate builds R.layout.activity_frame_tool and passes the
 * root to bind. bind requires eight views in a fixed order and throws with the resource name of
 * the first one that is absent. The constructor then stores the root, a LinearLayout, a PhotoView,
 * an ImageView, the SquareLayout, a RecyclerView and a SeekBar. The content layout and the toolbar
 * must exist, but no field keeps them. getRlSave gives the screen another name for the stored
 * SquareLayout.
 */
package naveen.LovelyRose.databinding;

import util.BitmapLoader;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.github.chrisbanes.photoview.PhotoView;

import naveen.LovelyRose.views.SquareLayout;

import naveen.LovelyRose.R;

/**
 * The fields are public and final, assigned once by the constructor.
 */
public final class ActivityFrameToolBinding {
   public final ConstraintLayout rootView;
   public final LinearLayout linearLayout;
   public final PhotoView photoView;
   public final ImageView imageView;
   public final SquareLayout squareLayout;
   public final RecyclerView recyclerView;
   public final SeekBar seekBar;

   public ActivityFrameToolBinding(
      ConstraintLayout rootView,
      LinearLayout linearLayout,
      PhotoView photoView,
      ImageView imageView,
      SquareLayout squareLayout,
      RecyclerView recyclerView,
      SeekBar seekBar
   ) {
      this.rootView = rootView;
      this.linearLayout = linearLayout;
      this.photoView = photoView;
      this.imageView = imageView;
      this.squareLayout = squareLayout;
      this.recyclerView = recyclerView;
      this.seekBar = seekBar;
   }

   public static ActivityFrameToolBinding bind(View rootView) {
      // id names the view currently being looked up. For example, if the LinearLayout is found but
      // the lookup of 2131362215 returns null, the throw reports 2131362215.
      int id = 2131362151;
      ConstraintLayout contentLayout = (ConstraintLayout)BitmapLoader.findView(rootView, 2131362151);
      if (contentLayout != null) {
         id = 2131362155;
         LinearLayout linearLayout = (LinearLayout)BitmapLoader.findView(rootView, 2131362155);
         if (linearLayout != null) {
            id = 2131362215;
            // A view with this ID that is not a PhotoView throws ClassCastException rather than
            // failing the null check.
            PhotoView photoView = (PhotoView)BitmapLoader.findView(rootView, 2131362215);
            if (photoView != null) {
               id = 2131362236;
               ImageView imageView = (ImageView)BitmapLoader.findView(rootView, 2131362236);
               if (imageView != null) {
                  id = 2131362469;
                  // The SquareLayout has the same rule: a different view class with this ID fails
                  // the cast, not the null check.
                  SquareLayout squareLayout = (SquareLayout)BitmapLoader.findView(rootView, 2131362469);
                  if (squareLayout != null) {
                     id = 2131362485;
                     RecyclerView recyclerView = (RecyclerView)BitmapLoader.findView(rootView, 2131362485);
                     if (recyclerView != null) {
                        id = 2131362493;
                        SeekBar seekBar = (SeekBar)BitmapLoader.findView(rootView, 2131362493);
                        if (seekBar != null) {
                           id = 2131362658;
                           // The toolbar is required but is not stored.
                           Toolbar actionBarToolbar = (Toolbar)BitmapLoader.findView(rootView, 2131362658);
                           if (actionBarToolbar != null) {
                              // All eight lookups have passed by this point, and only now is the
                              // root cast to ConstraintLayout.
                              return new ActivityFrameToolBinding((ConstraintLayout)rootView, linearLayout, photoView, imageView, squareLayout, recyclerView, seekBar);
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // The resource name of the first missing ID goes into the message. An unknown ID throws
      // Resources.NotFoundException instead.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   public static ActivityFrameToolBinding inflate(LayoutInflater inflater) {
      // The root comes back unattached, with no parent, so the caller attaches it or sets it as
      // the content view.
      View root = inflater.inflate(R.layout.activity_frame_tool, null, false);
      return bind(root);
   }

    /** The root view under the name the screen uses. */
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    /** The square holding the photo and the frame, saved on Done. */
    public SquareLayout getRlSave() {
        // This returns the same object as the squareLayout field, so either name reaches one view.
        return squareLayout;
    }
}
