/*
 * Binds the erase-tool screen's views. It also gives the names the screen and its tool bar use:
 * the erase canvas area, three tool panels and the checkerboard image. inflate builds
 * R.layout.activity_erase_tool and passes the root to bind. bind casts the root first, then
 * requires twenty-four children in a fixed order and throws with the resource name of the first
 * one that is absent. The constructor keeps seventeen of these children. The inner content layout,
 * the second RelativeLayout, the toolbar and four labels are checked but not stored. The accessors
 * at the end return stored fields, except that the canvas area is found again in the root each
 * time it is requested.
 */
package naveen.LovelyRose.databinding;

import util.BitmapLoader;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import naveen.LovelyRose.R;

/**
 * Every field is final and set only by the constructor. The numbering in the field names follows
 * the lookup order in bind, not the order of the tool panels.
 */
public final class ActivityEraseToolBinding {
   public final ConstraintLayout rootView;
   public final ConstraintLayout firstLayout;
   public final ConstraintLayout secondLayout;
   public final ConstraintLayout thirdLayout;
   public final ImageView firstImage;
   public final ImageView secondImage;
   public final ImageView thirdImage;
   public final TextView firstText;
   public final TextView secondText;
   public final ProgressBar progressBar;
   public final RelativeLayout relativeLayout;
   public final RecyclerView recyclerView;
   public final SeekBar firstSeekBar;
   public final SeekBar secondSeekBar;
   public final SeekBar thirdSeekBar;
   public final SeekBar fourthSeekBar;
   public final SeekBar fifthSeekBar;
   public final View firstView;

   public ActivityEraseToolBinding(
      ConstraintLayout rootView,
      ConstraintLayout firstLayout,
      ConstraintLayout secondLayout,
      ConstraintLayout thirdLayout,
      ImageView firstImage,
      ImageView secondImage,
      ImageView thirdImage,
      TextView firstText,
      TextView secondText,
      ProgressBar progressBar,
      RelativeLayout relativeLayout,
      RecyclerView recyclerView,
      SeekBar firstSeekBar,
      SeekBar secondSeekBar,
      SeekBar thirdSeekBar,
      SeekBar fourthSeekBar,
      SeekBar fifthSeekBar,
      View firstView
   ) {
      this.rootView = rootView;
      this.firstLayout = firstLayout;
      this.secondLayout = secondLayout;
      this.thirdLayout = thirdLayout;
      this.firstImage = firstImage;
      this.secondImage = secondImage;
      this.thirdImage = thirdImage;
      this.firstText = firstText;
      this.secondText = secondText;
      this.progressBar = progressBar;
      this.relativeLayout = relativeLayout;
      this.recyclerView = recyclerView;
      this.firstSeekBar = firstSeekBar;
      this.secondSeekBar = secondSeekBar;
      this.thirdSeekBar = thirdSeekBar;
      this.fourthSeekBar = fourthSeekBar;
      this.fifthSeekBar = fifthSeekBar;
      this.firstView = firstView;
   }

   /**
    * bind assumes it is given the root of this layout, not just any view in it.
    */
   public static ActivityEraseToolBinding bind(View rootView) {
      // The root is cast before any lookup. A root that is not a ConstraintLayout therefore throws
      // ClassCastException even when children are also missing.
      ConstraintLayout rootLayout = (ConstraintLayout)rootView;
      // id always names the current lookup. For example, if every view up to the progress bar is
      // found but the lookup of 2131362277 returns null, the throw reports 2131362277.
      int id = 2131362147;
      ConstraintLayout firstLayout = (ConstraintLayout)BitmapLoader.findView(rootView, 2131362147);
      if (firstLayout != null) {
         id = 2131362151;
         ConstraintLayout contentLayout = (ConstraintLayout)BitmapLoader.findView(rootView, 2131362151);
         if (contentLayout != null) {
            id = 2131362152;
            ConstraintLayout secondLayout = (ConstraintLayout)BitmapLoader.findView(rootView, 2131362152);
            if (secondLayout != null) {
               id = 2131362158;
               ConstraintLayout thirdLayout = (ConstraintLayout)BitmapLoader.findView(rootView, 2131362158);
               if (thirdLayout != null) {
                  id = 2131362164;
                  ImageView firstImage = (ImageView)BitmapLoader.findView(rootView, 2131362164);
                  if (firstImage != null) {
                     id = 2131362175;
                     ImageView secondImage = (ImageView)BitmapLoader.findView(rootView, 2131362175);
                     if (secondImage != null) {
                        id = 2131362218;
                        ImageView thirdImage = (ImageView)BitmapLoader.findView(rootView, 2131362218);
                        if (thirdImage != null) {
                           id = 2131362226;
                           TextView firstText = (TextView)BitmapLoader.findView(rootView, 2131362226);
                           if (firstText != null) {
                              id = 2131362233;
                              TextView secondText = (TextView)BitmapLoader.findView(rootView, 2131362233);
                              if (secondText != null) {
                                 id = 2131362273;
                                 ProgressBar progressBar = (ProgressBar)BitmapLoader.findView(rootView, 2131362273);
                                 if (progressBar != null) {
                                    id = 2131362277;
                                    RelativeLayout relativeLayout = (RelativeLayout)BitmapLoader.findView(rootView, 2131362277);
                                    if (relativeLayout != null) {
                                       id = 2131362278;
                                       // This area must exist for bind to succeed. Later,
                                       // getMainRel finds it again with findViewById instead of
                                       // reading a field.
                                       RelativeLayout secondRelativeLayout = (RelativeLayout)BitmapLoader.findView(rootView, 2131362278);
                                       if (secondRelativeLayout != null) {
                                          id = 2131362483;
                                          RecyclerView recyclerView = (RecyclerView)BitmapLoader.findView(rootView, 2131362483);
                                          if (recyclerView != null) {
                                             id = 2131362495;
                                             // The five seek bars are stored in lookup order, as
                                             // first through fifth.
                                             SeekBar firstSeekBar = (SeekBar)BitmapLoader.findView(rootView, 2131362495);
                                             if (firstSeekBar != null) {
                                                id = 2131362500;
                                                SeekBar secondSeekBar = (SeekBar)BitmapLoader.findView(rootView, 2131362500);
                                                if (secondSeekBar != null) {
                                                   id = 2131362501;
                                                   SeekBar thirdSeekBar = (SeekBar)BitmapLoader.findView(rootView, 2131362501);
                                                   if (thirdSeekBar != null) {
                                                      id = 2131362508;
                                                      SeekBar fourthSeekBar = (SeekBar)BitmapLoader.findView(rootView, 2131362508);
                                                      if (fourthSeekBar != null) {
                                                         id = 2131362533;
                                                         SeekBar fifthSeekBar = (SeekBar)BitmapLoader.findView(rootView, 2131362533);
                                                         if (fifthSeekBar != null) {
                                                            id = 2131362658;
                                                            // The toolbar is required but has no field.
                                                            Toolbar actionBarToolbar = (Toolbar)BitmapLoader.findView(rootView, 2131362658);
                                                            if (actionBarToolbar != null) {
                                                               id = 2131362678;
                                                               // The four labels looked up here, from firstLabel
                                                               // through fourthLabel, are checked only for
                                                               // presence.
                                                               TextView firstLabel = (TextView)BitmapLoader.findView(rootView, 2131362678);
                                                               if (firstLabel != null) {
                                                                  id = 2131362679;
                                                                  TextView secondLabel = (TextView)BitmapLoader.findView(rootView, 2131362679);
                                                                  if (secondLabel != null) {
                                                                     id = 2131362680;
                                                                     TextView thirdLabel = (TextView)BitmapLoader.findView(rootView, 2131362680);
                                                                     if (thirdLabel != null) {
                                                                        id = 2131362681;
                                                                        TextView fourthLabel = (TextView)BitmapLoader.findView(rootView, 2131362681);
                                                                        if (fourthLabel != null) {
                                                                           id = 2131362730;
                                                                           // firstView needs no cast, so any kind of view with
                                                                           // this ID passes.
                                                                           View firstView = BitmapLoader.findView(rootView, 2131362730);
                                                                           if (firstView != null) {
                                                                              // The root passed here is the value already cast at
                                                                              // the start of bind.
                                                                              return new ActivityEraseToolBinding(
                                                                                 rootLayout,
                                                                                 firstLayout,
                                                                                 secondLayout,
                                                                                 thirdLayout,
                                                                                 firstImage,
                                                                                 secondImage,
                                                                                 thirdImage,
                                                                                 firstText,
                                                                                 secondText,
                                                                                 progressBar,
                                                                                 relativeLayout,
                                                                                 recyclerView,
                                                                                 firstSeekBar,
                                                                                 secondSeekBar,
                                                                                 thirdSeekBar,
                                                                                 fourthSeekBar,
                                                                                 fifthSeekBar,
                                                                                 firstView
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
                                                }
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // The ID of the first missing view becomes its resource name for the message. An ID the
      // resources don't know throws Resources.NotFoundException.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   public static ActivityEraseToolBinding inflate(LayoutInflater inflater) {
      // The tree is inflated without a parent, so the caller must attach the returned root.
      View root = inflater.inflate(R.layout.activity_erase_tool, null, false);
      return bind(root);
   }

    /** The root view under the name the screen uses. */
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    /**
     * The area that holds the erase canvas (RelativeLayout 2131362278; bind checks it but keeps no
     * field): mainRel in the screen, touchContainer in the tool bar's zoom mode.
     */
    public RelativeLayout getMainRel() {
        // findViewById runs on every call and no result is cached. Once bind has succeeded, it
        // returns the view bind checked, unless that view has since been removed from the tree.
        return (RelativeLayout) rootView.findViewById(2131362278);
    }
    public RelativeLayout getTouchContainer() {
        // This returns the same object as getMainRel, so the screen and the zoom mode work on one
        // view.
        return getMainRel();
    }

    /** The tool panels under the tool bar's names: erase, auto (magic wand) and lasso. */
    public ConstraintLayout getIErase() {
        // The panel mapping does not follow the field numbers. Erase is secondLayout, auto is
        // thirdLayout, and lasso is firstLayout.
        return secondLayout;
    }
    public ConstraintLayout getIAuto() {
        return thirdLayout;
    }
    public ConstraintLayout getILasso() {
        return firstLayout;
    }

    /** The checkerboard behind the transparent pixels. */
    public ImageView getIvPattern() {
        // This is the third ImageView that bind checked, the one with ID 2131362218.
        return thirdImage;
    }
}
