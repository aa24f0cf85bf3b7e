package naveen.LovelyRose.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import naveen.LovelyRose.editor.editor.EditorView;
import naveen.LovelyRose.views.ZoomLayout;

/**
 * Holds the views of the editor layout; every field is non-null once bind succeeds.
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
   }

   /**
    * Lookups run in a fixed order and stop at the first null, so only the first missing view is
    * reported even if several are absent.
    */
   public static ActivityEditorImageBinding bind(View rootView) {
      // id is reassigned before every lookup; the value left in it when the chain breaks is the
      // one named in the exception.
      int id = 2131361894;
      TextView firstText = (TextView)ViewBindings.findChildViewById(rootView, 2131361894);
      if (firstText != null) {
         id = 2131361895;
         TextView secondText = (TextView)ViewBindings.findChildViewById(rootView, 2131361895);
         if (secondText != null) {
            id = 2131361961;
            ConstraintLayout controlLayout = (ConstraintLayout)ViewBindings.findChildViewById(rootView, 2131361961);
            if (controlLayout != null) {
               id = 2131362068;
               RecyclerView listRecycler = (RecyclerView)ViewBindings.findChildViewById(rootView, 2131362068);
               if (listRecycler != null) {
                  id = 2131362128;
                  // A Guideline is required here like any other view; removing it from the layout
                  // makes bind throw.
                  Guideline guideline = (Guideline)ViewBindings.findChildViewById(rootView, 2131362128);
                  if (guideline != null) {
                     id = 2131362148;
                     FrameLayout frameLayout = (FrameLayout)ViewBindings.findChildViewById(rootView, 2131362148);
                     if (frameLayout != null) {
                        id = 2131362164;
                        ImageView firstImage = (ImageView)ViewBindings.findChildViewById(rootView, 2131362164);
                        if (firstImage != null) {
                           id = 2131362175;
                           ImageView secondImage = (ImageView)ViewBindings.findChildViewById(rootView, 2131362175);
                           if (secondImage != null) {
                              id = 2131362177;
                              RelativeLayout relativeLayout = (RelativeLayout)ViewBindings.findChildViewById(rootView, 2131362177);
                              if (relativeLayout != null) {
                                 id = 2131362239;
                                 ImageView thirdImage = (ImageView)ViewBindings.findChildViewById(rootView, 2131362239);
                                 if (thirdImage != null) {
                                    id = 2131362428;
                                    EditorView editorView = (EditorView)ViewBindings.findChildViewById(rootView, 2131362428);
                                    if (editorView != null) {
                                       id = 2131362459;
                                       RecyclerView firstRecycler = (RecyclerView)ViewBindings.findChildViewById(rootView, 2131362459);
                                       if (firstRecycler != null) {
                                          id = 2131362470;
                                          RecyclerView secondRecycler = (RecyclerView)ViewBindings.findChildViewById(rootView, 2131362470);
                                          if (secondRecycler != null) {
                                             id = 2131362471;
                                             ConstraintLayout linearLayout = (ConstraintLayout)ViewBindings.findChildViewById(rootView, 2131362471);
                                             if (linearLayout != null) {
                                                id = 2131362484;
                                                RecyclerView recyclerView = (RecyclerView)ViewBindings.findChildViewById(rootView, 2131362484);
                                                if (recyclerView != null) {
                                                   id = 2131362509;
                                                   SeekBar seekBar = (SeekBar)ViewBindings.findChildViewById(rootView, 2131362509);
                                                   if (seekBar != null) {
                                                      id = 2131362658;
                                                      // The toolbar must exist but is not stored; the
                                                      // binding exposes no field for it.
                                                      Toolbar seekBarToolbar = (Toolbar)ViewBindings.findChildViewById(rootView, 2131362658);
                                                      if (seekBarToolbar != null) {
                                                         id = 2131362712;
                                                         TextView seekBarText = (TextView)ViewBindings.findChildViewById(rootView, 2131362712);
                                                         if (seekBarText != null) {
                                                            id = 2131362729;
                                                            // Kept as a plain View, so any view type with this
                                                            // id satisfies the check.
                                                            View seekBarView = ViewBindings.findChildViewById(rootView, 2131362729);
                                                            if (seekBarView != null) {
                                                               id = 2131362741;
                                                               ConstraintLayout toolsLayout = (ConstraintLayout)ViewBindings.findChildViewById(rootView, 2131362741);
                                                               if (toolsLayout != null) {
                                                                  id = 2131362760;
                                                                  ZoomLayout zoomLayout = (ZoomLayout)ViewBindings.findChildViewById(rootView, 2131362760);
                                                                  if (zoomLayout != null) {
                                                                     // rootView is cast to ConstraintLayout, so a layout
                                                                     // with a different root type throws
                                                                     // ClassCastException rather than the missing-view
                                                                     // error.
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

      // Reached only on a failed lookup; getResourceName converts the numeric id into a readable
      // name for the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   /**
    * Inflated with a null parent and attachToRoot false; the caller attaches the root and it gets
    * no parent layout params here.
    */
   public static ActivityEditorImageBinding inflate(LayoutInflater inflater) {
      View root = inflater.inflate(2131558434, null, false);
      return bind(root);
   }
}
