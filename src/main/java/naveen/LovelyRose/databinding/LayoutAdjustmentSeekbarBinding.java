/*
 * Binds a layout with two seekbars. bind looks up twelve children in a fixed order and stops at
 * the first lookup that returns null, throwing a NullPointerException that names that id. If all
 * twelve are found, it passes the root and eleven of the children to the constructor. The
 * constructor stores each child under a positional name and again under an alias, so both names
 * reach the same object. inflate creates the layout without a parent and runs it through bind, and
 * getRoot returns the view that bind was given.
 */
package naveen.LovelyRose.databinding;

import helpers.BitmapLoader;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import naveen.LovelyRose.views.SeekbarView;

import naveen.LovelyRose.R;

public final class LayoutAdjustmentSeekbarBinding {
   public final ImageView firstIcon;
   public final ConstraintLayout firstLayout;
   public final SeekbarView firstSeekbar;
   public final TextView firstText;
   public final TextView fivethText;
   public final TextView fourthText;
   /**
    * The view handed to bind, cast to ConstraintLayout; getRoot returns it.
    */
   public final ConstraintLayout rootLayout;
   public final ImageView secondIcon;
   public final ConstraintLayout secondLayout;
   public final SeekbarView secondSeekbar;
   public final TextView secondText;
   public final TextView thirdText;

   /** The same view under the name the adapters use. */
   public final ConstraintLayout ctxSeek1;
   /** The same view under the name the adapters use. */
   public final ConstraintLayout ctxSeek2;
   /** The same view under the name the adapters use. */
   public final SeekbarView sb1;
   /** The same view under the name the adapters use. */
   public final SeekbarView sb2;
   /** The same view under the name the adapters use. */
   public final TextView tvTitle1;
   /** The same view under the name the adapters use. */
   public final TextView tvValue1;
   /** The same view under the name the adapters use. */
   public final TextView tvTitle2;
   /** The same view under the name the adapters use. */
   public final TextView tvValue2;
   /** The same view under the name the adapters use. */
   public final TextView tvHeader;
   /** The same view under the name the adapters use. */
   public final ImageView btnDone;
   /** The same view under the name the adapters use. */
   public final ImageView btnCancel;

   /**
    * Takes views already found by bind and does not check them for null, so a direct caller must
    * pass non-null children or the aliases will hold null as well.
    */
   public LayoutAdjustmentSeekbarBinding(ConstraintLayout rootLayout, ConstraintLayout firstLayout, ConstraintLayout secondLayout, ImageView firstIcon, ImageView secondIcon, SeekbarView firstSeekbar, SeekbarView secondSeekbar, TextView firstText, TextView secondText, TextView thirdText, TextView fourthText, TextView fivethText) {
      this.rootLayout = rootLayout;
      this.firstLayout = firstLayout;
      this.secondLayout = secondLayout;
      this.firstIcon = firstIcon;
      this.secondIcon = secondIcon;
      this.firstSeekbar = firstSeekbar;
      this.secondSeekbar = secondSeekbar;
      this.firstText = firstText;
      this.secondText = secondText;
      this.thirdText = thirdText;
      this.fourthText = fourthText;
      this.fivethText = fivethText;
       // The aliases copy the references just set: the layouts go to ctxSeek1 and ctxSeek2 and the
       // seekbars to sb1 and sb2. Texts one to four go to the title and value of each seekbar, the
       // fifth text to tvHeader, and the icons to btnDone and btnCancel.
       this.ctxSeek1 = firstLayout;
       this.ctxSeek2 = secondLayout;
       this.sb1 = firstSeekbar;
       this.sb2 = secondSeekbar;
       this.tvTitle1 = firstText;
       this.tvValue1 = secondText;
       this.tvTitle2 = thirdText;
       this.tvValue2 = fourthText;
       this.tvHeader = fivethText;
       this.btnDone = firstIcon;
       this.btnCancel = secondIcon;
   }

   /**
    * Each step sets missingId before its lookup, so a null result falls through the nesting to the
    * throw with that id. For example, if firstSeekbar and fivethText were both missing, the walk
    * stops at firstSeekbar and the message names only that view.
    */
   public static LayoutAdjustmentSeekbarBinding bind(View view) {
      // id of the child checked last, reported when it is missing
      int missingId = 2131362019;
      // This result only decides whether bind goes on; the root passed to the constructor is the
      // view itself.
      ConstraintLayout containerLayout = (ConstraintLayout)BitmapLoader.findChildViewById(view, 2131362019);
      if (containerLayout != null) {
         missingId = 2131362020;
         ConstraintLayout firstLayout = (ConstraintLayout)BitmapLoader.findChildViewById(view, 2131362020);
         if (firstLayout != null) {
            missingId = 2131362021;
            ConstraintLayout secondLayout = (ConstraintLayout)BitmapLoader.findChildViewById(view, 2131362021);
            if (secondLayout != null) {
               missingId = 2131362212;
               ImageView firstIcon = (ImageView)BitmapLoader.findChildViewById(view, 2131362212);
               if (firstIcon != null) {
                  missingId = 2131362217;
                  ImageView secondIcon = (ImageView)BitmapLoader.findChildViewById(view, 2131362217);
                  if (secondIcon != null) {
                     missingId = 2131362512;
                     // Each cast applies to whatever the lookup returns. A null passes through the
                     // cast and is caught by the check, but a view of another class throws
                     // ClassCastException instead of the missing-view message.
                     SeekbarView firstSeekbar = (SeekbarView)BitmapLoader.findChildViewById(view, 2131362512);
                     if (firstSeekbar != null) {
                        missingId = 2131362513;
                        SeekbarView secondSeekbar = (SeekbarView)BitmapLoader.findChildViewById(view, 2131362513);
                        if (secondSeekbar != null) {
                           missingId = 2131362709;
                           TextView firstText = (TextView)BitmapLoader.findChildViewById(view, 2131362709);
                           if (firstText != null) {
                              missingId = 2131362710;
                              TextView secondText = (TextView)BitmapLoader.findChildViewById(view, 2131362710);
                              if (secondText != null) {
                                 missingId = 2131362711;
                                 TextView thirdText = (TextView)BitmapLoader.findChildViewById(view, 2131362711);
                                 if (thirdText != null) {
                                    missingId = 2131362713;
                                    TextView fourthText = (TextView)BitmapLoader.findChildViewById(view, 2131362713);
                                    if (fourthText != null) {
                                       missingId = 2131362714;
                                       TextView fivethText = (TextView)BitmapLoader.findChildViewById(view, 2131362714);
                                       if (fivethText != null) {
                                          // The root is cast only here, after every child is
                                          // found, so a missing child is reported before a root of
                                          // the wrong class would throw ClassCastException.
                                          return new LayoutAdjustmentSeekbarBinding((ConstraintLayout)view, firstLayout, secondLayout, firstIcon, secondIcon, firstSeekbar, secondSeekbar, firstText, secondText, thirdText, fourthText, fivethText);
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

      String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   /**
    * Inflates with a null parent and attachToRoot false, so the returned view is not attached and
    * the caller adds it to a container.
    */
   public static LayoutAdjustmentSeekbarBinding inflate(LayoutInflater inflater) {
      return bind(inflater.inflate(R.layout.layout_adjustment_seekbar, null, false));
   }

   public ConstraintLayout getRoot() {
      return rootLayout;
   }
}
