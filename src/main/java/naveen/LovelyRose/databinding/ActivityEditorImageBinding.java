/*
 * Binds the views of the image editor layout, so that the editor screen, its listeners and the
 * sticker picker reach them through fields instead of lookups. inflate builds the tree from
 * R.layout.activity_editor_image and passes the root to bind. bind requires twenty-one views in a
 * fixed order and throws with the resource name of the first one that is absent. After that, the
 * constructor stores the root and twenty children. It then points a second set of fields at those
 * same view objects, so several names share one view. The progress bar is the exception: the
 * constructor finds it itself, outside bind's checks.
 */
package naveen.LovelyRose.databinding;

import util.BitmapLoader;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import naveen.LovelyRose.editor.editor.EditorView;
import naveen.LovelyRose.views.ZoomLayout;

import naveen.LovelyRose.R;

/**
 * The class has more fields than distinct views. A change made through any alias, such as a
 * listener, visibility or text, shows through every other name for the same view.
 */
public final class ActivityEditorImageBinding {
   public final ConstraintLayout rootView;
   public final TextView firstText;
   public final TextView secondText;
   public final ConstraintLayout controlLayout;
   public final RecyclerView listRecycler;
   public final Guideline guideline;
   public final FrameLayout frameLayout;
   public final ImageView firstImage;
   public final ImageView secondImage;
   public final RelativeLayout relativeLayout;
   public final ImageView thirdImage;
   public final EditorView editorView;
   public final RecyclerView firstRecycler;
   public final RecyclerView secondRecycler;
   public final ConstraintLayout linearLayout;
   public final RecyclerView recyclerView;
   public final SeekBar seekBar;
   public final TextView seekBarText;
   public final View seekBarView;
   public final ConstraintLayout toolsLayout;
   public final ZoomLayout zoomLayout;

   // The same views under the names the editor screen, its listeners and the sticker pick use.
   public final EditorView perfectView;
   public final EditorView stickerView;
   /**
    * editorLayout is the root itself.
    */
   public final ConstraintLayout editorLayout;
   public final RelativeLayout photoContainer;
   public final ConstraintLayout stickerIconBar;
   public final RecyclerView recyclerViewTools;
   /**
    * rlTools is secondRecycler, while recyclerViewTools is recyclerView. The two names point at
    * different lists.
    */
   public final RecyclerView rlTools;
   public final RecyclerView rvStickers;
   public final RecyclerView thirdRecycler;
   public final RecyclerView rvStickerIcons;
   /**
    * tvTitle and labelText are both firstText.
    */
   public final TextView tvTitle;
   public final TextView labelText;
   /**
    * titleText holds the FrameLayout, not a TextView. It is the same object as frameLayout,
    * stickerEditLayout and layoutActions.
    */
   public final FrameLayout titleText;
   public final TextView subtitleText;
   /**
    * stickerCloseButton is the secondText TextView, shared with subtitleText. A click listener set
    * on one is therefore set on the other.
    */
   public final TextView stickerCloseButton;
   public final ImageView stickerDoneButton;
   /**
    * btnScrollStart and btnScrollEnd are firstImage and secondImage, and stickerDoneButton is
    * thirdImage.
    */
   public final ImageView btnScrollStart;
   public final ImageView btnScrollEnd;
   public final SeekBar stickerSeekBar;
   /**
    * cStickers is linearLayout, which is a ConstraintLayout despite its name. wStickers is
    * toolsLayout.
    */
   public final ConstraintLayout cStickers;
   public final ConstraintLayout wStickers;
   public final FrameLayout stickerEditLayout;
   public final FrameLayout layoutActions;
   /**
    * progressBar is the only field that does not come from bind's required chain.
    */
   public final ProgressBar progressBar;

   public ActivityEditorImageBinding(
      ConstraintLayout rootView,
      TextView firstText,
      TextView secondText,
      ConstraintLayout controlLayout,
      RecyclerView listRecycler,
      Guideline guideline,
      FrameLayout frameLayout,
      ImageView firstImage,
      ImageView secondImage,
      RelativeLayout relativeLayout,
      ImageView thirdImage,
      EditorView editorView,
      RecyclerView firstRecycler,
      RecyclerView secondRecycler,
      ConstraintLayout linearLayout,
      RecyclerView recyclerView,
      SeekBar seekBar,
      TextView seekBarText,
      View seekBarView,
      ConstraintLayout toolsLayout,
      ZoomLayout zoomLayout
   ) {
      // The first block stores the twenty-one views that bind checked. From the first alias
      // assignment on, the constructor only reuses those references, apart from the progress bar
      // lookup at the end.
      this.rootView = rootView;
      this.firstText = firstText;
      this.secondText = secondText;
      this.controlLayout = controlLayout;
      this.listRecycler = listRecycler;
      this.guideline = guideline;
      this.frameLayout = frameLayout;
      this.firstImage = firstImage;
      this.secondImage = secondImage;
      this.relativeLayout = relativeLayout;
      this.thirdImage = thirdImage;
      this.editorView = editorView;
      this.firstRecycler = firstRecycler;
      this.secondRecycler = secondRecycler;
      this.linearLayout = linearLayout;
      this.recyclerView = recyclerView;
      this.seekBar = seekBar;
      this.seekBarText = seekBarText;
      this.seekBarView = seekBarView;
      this.toolsLayout = toolsLayout;
      this.zoomLayout = zoomLayout;
      // No new lookups happen from here; each alias copies a reference that was already checked.
      this.perfectView = editorView;
      this.stickerView = editorView;
      this.editorLayout = rootView;
      this.photoContainer = relativeLayout;
      this.stickerIconBar = controlLayout;
      this.recyclerViewTools = recyclerView;
      this.rlTools = secondRecycler;
      this.rvStickers = firstRecycler;
      // the extra sticker sets go into the same grid, the one with the grid layout manager
      this.thirdRecycler = firstRecycler;
      this.rvStickerIcons = listRecycler;
      this.tvTitle = firstText;
      this.labelText = firstText;
      this.titleText = frameLayout;
      this.subtitleText = secondText;
      this.stickerCloseButton = secondText;
      this.stickerDoneButton = thirdImage;
      this.btnScrollStart = firstImage;
      this.btnScrollEnd = secondImage;
      this.stickerSeekBar = seekBar;
      this.cStickers = linearLayout;
      this.wStickers = toolsLayout;
      this.stickerEditLayout = frameLayout;
      this.layoutActions = frameLayout;
      // findViewById searches rootView and its descendants. Because this lookup is not part of
      // bind's checks, bind succeeds without it, and the field is null when the layout has no view
      // with R.id.progress_bar.
      this.progressBar = (ProgressBar) rootView.findViewById(naveen.LovelyRose.R.id.progress_bar);
   }

   public static ActivityEditorImageBinding bind(View rootView) {
      // id tracks the view being looked up, so the throw names the first one that is missing. For
      // example, if every view up to the seek bar is found but the lookup of 2131362658 returns
      // null, the message reports 2131362658.
      int id = 2131361894;
      TextView firstText = (TextView)BitmapLoader.findView(rootView, 2131361894);
      if (firstText != null) {
         id = 2131361895;
         TextView secondText = (TextView)BitmapLoader.findView(rootView, 2131361895);
         if (secondText != null) {
            id = 2131361961;
            ConstraintLayout controlLayout = (ConstraintLayout)BitmapLoader.findView(rootView, 2131361961);
            if (controlLayout != null) {
               id = 2131362068;
               RecyclerView listRecycler = (RecyclerView)BitmapLoader.findView(rootView, 2131362068);
               if (listRecycler != null) {
                  id = 2131362128;
                  // The Guideline is required and stored like any other view.
                  Guideline guideline = (Guideline)BitmapLoader.findView(rootView, 2131362128);
                  if (guideline != null) {
                     id = 2131362148;
                     FrameLayout frameLayout = (FrameLayout)BitmapLoader.findView(rootView, 2131362148);
                     if (frameLayout != null) {
                        id = 2131362164;
                        ImageView firstImage = (ImageView)BitmapLoader.findView(rootView, 2131362164);
                        if (firstImage != null) {
                           id = 2131362175;
                           ImageView secondImage = (ImageView)BitmapLoader.findView(rootView, 2131362175);
                           if (secondImage != null) {
                              id = 2131362177;
                              RelativeLayout relativeLayout = (RelativeLayout)BitmapLoader.findView(rootView, 2131362177);
                              if (relativeLayout != null) {
                                 id = 2131362239;
                                 ImageView thirdImage = (ImageView)BitmapLoader.findView(rootView, 2131362239);
                                 if (thirdImage != null) {
                                    id = 2131362428;
                                    // EditorView is a custom class. A view with this ID of another
                                    // class throws ClassCastException instead of failing the null
                                    // check.
                                    EditorView editorView = (EditorView)BitmapLoader.findView(rootView, 2131362428);
                                    if (editorView != null) {
                                       id = 2131362459;
                                       RecyclerView firstRecycler = (RecyclerView)BitmapLoader.findView(rootView, 2131362459);
                                       if (firstRecycler != null) {
                                          id = 2131362470;
                                          RecyclerView secondRecycler = (RecyclerView)BitmapLoader.findView(rootView, 2131362470);
                                          if (secondRecycler != null) {
                                             id = 2131362471;
                                             ConstraintLayout linearLayout = (ConstraintLayout)BitmapLoader.findView(rootView, 2131362471);
                                             if (linearLayout != null) {
                                                id = 2131362484;
                                                RecyclerView recyclerView = (RecyclerView)BitmapLoader.findView(rootView, 2131362484);
                                                if (recyclerView != null) {
                                                   id = 2131362509;
                                                   SeekBar seekBar = (SeekBar)BitmapLoader.findView(rootView, 2131362509);
                                                   if (seekBar != null) {
                                                      id = 2131362658;
                                                      // The toolbar is required but has no field.
                                                      Toolbar seekBarToolbar = (Toolbar)BitmapLoader.findView(rootView, 2131362658);
                                                      if (seekBarToolbar != null) {
                                                         id = 2131362712;
                                                         TextView seekBarText = (TextView)BitmapLoader.findView(rootView, 2131362712);
                                                         if (seekBarText != null) {
                                                            id = 2131362729;
                                                            // seekBarView is a plain View with no cast, so any
                                                            // kind of view with this ID satisfies the check.
                                                            View seekBarView = BitmapLoader.findView(rootView, 2131362729);
                                                            if (seekBarView != null) {
                                                               id = 2131362741;
                                                               ConstraintLayout toolsLayout = (ConstraintLayout)BitmapLoader.findView(rootView, 2131362741);
                                                               if (toolsLayout != null) {
                                                                  id = 2131362760;
                                                                  ZoomLayout zoomLayout = (ZoomLayout)BitmapLoader.findView(rootView, 2131362760);
                                                                  if (zoomLayout != null) {
                                                                     // This is reached only when all twenty-one lookups
                                                                     // have returned non-null. The root is cast to
                                                                     // ConstraintLayout only at this point.
                                                                     return new ActivityEditorImageBinding(
                                                                        (ConstraintLayout)rootView,
                                                                        firstText,
                                                                        secondText,
                                                                        controlLayout,
                                                                        listRecycler,
                                                                        guideline,
                                                                        frameLayout,
                                                                        firstImage,
                                                                        secondImage,
                                                                        relativeLayout,
                                                                        thirdImage,
                                                                        editorView,
                                                                        firstRecycler,
                                                                        secondRecycler,
                                                                        linearLayout,
                                                                        recyclerView,
                                                                        seekBar,
                                                                        seekBarText,
                                                                        seekBarView,
                                                                        toolsLayout,
                                                                        zoomLayout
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

      // getResourceName turns the numeric ID into its resource name. It throws
      // Resources.NotFoundException if the ID is unknown.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   public static ActivityEditorImageBinding inflate(LayoutInflater inflater) {
      // The root is inflated without a parent and left unattached for the caller to place.
      View root = inflater.inflate(R.layout.activity_editor_image, null, false);
      return bind(root);
   }

   /** The root view, as ViewBinding's getRoot() (the screen calls it binding.root). */
   public ConstraintLayout getRoot() {
      return rootView;
   }
}
