/*
 * Keeps direct references to the views of the compress-tool screen so that the screen can reach
 * them without searching the tree again. inflate builds the view tree from
 * R.layout.activity_compress_tool and passes its root to bind. bind looks up eleven required
 * children in a fixed order and stops at the first one that is absent, then throws with that
 * view's resource name. Only when every lookup succeeds does it call the constructor, which stores
 * the root and seven of the children. The header image, the inner content layout, the toolbar and
 * one text view must exist, but no field keeps them.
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

import naveen.LovelyRose.R;

/**
 * All fields are public and final, so each reference is set once by the constructor and stays
 * fixed for the life of the binding.
 */
public final class ActivityCompressToolBinding {
   public final ConstraintLayout rootView;
   public final TextView titleText;
   public final RelativeLayout mainLayout;
   public final ImageView imageView;
   public final TextView infoText;
   public final ProgressBar progressBar;
   public final SeekBar seekBar;
   public final TextView valueText;

   /**
    * The constructor stores its arguments as given and checks none of them. Only bind guarantees
    * that all of them are non-null.
    */
   public ActivityCompressToolBinding(
      ConstraintLayout rootView,
      TextView titleText,
      RelativeLayout mainLayout,
      ImageView imageView,
      TextView infoText,
      ProgressBar progressBar,
      SeekBar seekBar,
      TextView valueText
   ) {
      this.rootView = rootView;
      this.titleText = titleText;
      this.mainLayout = mainLayout;
      this.imageView = imageView;
      this.infoText = infoText;
      this.progressBar = progressBar;
      this.seekBar = seekBar;
      this.valueText = valueText;
   }

   public static ActivityCompressToolBinding bind(View rootView) {
      // Before each lookup, id is set to the ID being looked up. When a lookup returns null,
      // control falls out of the nesting with id still naming that view. For example, if titleText
      // is found but the lookup of 2131362051 returns null, id is 2131362051 when the message is
      // built below.
      int id = 2131361960;
      TextView titleText = (TextView)BitmapLoader.findView(rootView, 2131361960);
      if (titleText != null) {
         id = 2131362051;
         ImageView headerImage = (ImageView)BitmapLoader.findView(rootView, 2131362051);
         if (headerImage != null) {
            id = 2131362151;
            ConstraintLayout contentLayout = (ConstraintLayout)BitmapLoader.findView(rootView, 2131362151);
            if (contentLayout != null) {
               id = 2131362166;
               RelativeLayout mainLayout = (RelativeLayout)BitmapLoader.findView(rootView, 2131362166);
               if (mainLayout != null) {
                  id = 2131362225;
                  ImageView imageView = (ImageView)BitmapLoader.findView(rootView, 2131362225);
                  if (imageView != null) {
                     id = 2131362376;
                     TextView infoText = (TextView)BitmapLoader.findView(rootView, 2131362376);
                     if (infoText != null) {
                        id = 2131362440;
                        ProgressBar progressBar = (ProgressBar)BitmapLoader.findView(rootView, 2131362440);
                        if (progressBar != null) {
                           id = 2131362504;
                           SeekBar seekBar = (SeekBar)BitmapLoader.findView(rootView, 2131362504);
                           if (seekBar != null) {
                              id = 2131362658;
                              // The toolbar is looked up only so that bind fails without it. No
                              // field keeps it.
                              Toolbar seekBarToolbar = (Toolbar)BitmapLoader.findView(rootView, 2131362658);
                              if (seekBarToolbar != null) {
                                 id = 2131362699;
                                 TextView textView = (TextView)BitmapLoader.findView(rootView, 2131362699);
                                 if (textView != null) {
                                    id = 2131362700;
                                    TextView valueText = (TextView)BitmapLoader.findView(rootView, 2131362700);
                                    if (valueText != null) {
                                       // rootView is cast only here, after every lookup has
                                       // passed. A root that is not a ConstraintLayout then throws
                                       // ClassCastException instead of the missing-view error.
                                       return new ActivityCompressToolBinding(
                                          (ConstraintLayout)rootView, titleText, mainLayout, imageView, infoText, progressBar, seekBar, valueText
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

      // getResources().getResourceName turns the numeric ID into its full package:type/entry name
      // for the message. If the ID is unknown to the app's resources, it throws
      // Resources.NotFoundException instead.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   public static ActivityCompressToolBinding inflate(LayoutInflater inflater) {
      // Passing a null parent with attachToRoot false returns the layout's root unattached. With
      // no parent, the root's own layout_ attributes get no LayoutParams, so the caller has to
      // attach the root or set it as the content view.
      View root = inflater.inflate(R.layout.activity_compress_tool, null, false);
      return bind(root);
   }

    /** The root view under the name the screen uses. */
    public ConstraintLayout getRootLayout() {
        return rootView;
    }
}
