/*
 * Checks that an inflated native ad layout holds every view it needs. Fourteen children are looked
 * up in a fixed order: text views, constraint and linear layouts, a button, an ImageView, a
 * MediaView, a NativeAdView and a RatingBar. The first lookup that returns null stops the walk and
 * becomes a NullPointerException naming that id. When all are found, the binding keeps only the
 * root view, and bind takes a view the caller has already inflated.
 */
package naveen.LovelyRose.databinding;

import helpers.BitmapLoader;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

public final class LayoutNativeAdBinding {
   /**
    * The only reference kept; to reach a child, start from this view.
    */
   public final View rootView;

   public LayoutNativeAdBinding(View rootView) {
      this.rootView = rootView;
   }

   /**
    * The root itself is never cast here, so any View works as the root; only the fourteen children
    * are checked for type by their casts.
    */
   public static LayoutNativeAdBinding bind(View view) {
      // id of the child checked last, reported when it is missing
      int missingId = 2131361889;
      TextView firstTextView = (TextView)BitmapLoader.findChildViewById(view, 2131361889);
      if (firstTextView != null) {
         missingId = 2131361925;
         ConstraintLayout firstConstraintLayout = (ConstraintLayout)BitmapLoader.findChildViewById(view, 2131361925);
         if (firstConstraintLayout != null) {
            missingId = 2131361939;
            TextView secondTextView = (TextView)BitmapLoader.findChildViewById(view, 2131361939);
            if (secondTextView != null) {
               missingId = 2131362000;
               ConstraintLayout secondConstraintLayout = (ConstraintLayout)BitmapLoader.findChildViewById(view, 2131362000);
               if (secondConstraintLayout != null) {
                  missingId = 2131362013;
                  AppCompatButton button = (AppCompatButton)BitmapLoader.findChildViewById(view, 2131362013);
                  if (button != null) {
                     missingId = 2131362133;
                     LinearLayout firstLinearLayout = (LinearLayout)BitmapLoader.findChildViewById(view, 2131362133);
                     if (firstLinearLayout != null) {
                        missingId = 2131362178;
                        ImageView imageView = (ImageView)BitmapLoader.findChildViewById(view, 2131362178);
                        if (imageView != null) {
                           missingId = 2131362306;
                           // MediaView and NativeAdView come from the Google Mobile Ads library. A
                           // plain view under this id or the NativeAdView id throws
                           // ClassCastException rather than the missing-view message.
                           MediaView mediaView = (MediaView)BitmapLoader.findChildViewById(view, 2131362306);
                           if (mediaView != null) {
                              missingId = 2131362311;
                              ConstraintLayout thirdConstraintLayout = (ConstraintLayout)BitmapLoader.findChildViewById(view, 2131362311);
                              if (thirdConstraintLayout != null) {
                                 missingId = 2131362350;
                                 NativeAdView nativeAdView = (NativeAdView)BitmapLoader.findChildViewById(view, 2131362350);
                                 if (nativeAdView != null) {
                                    missingId = 2131362438;
                                    TextView thirdTextView = (TextView)BitmapLoader.findChildViewById(view, 2131362438);
                                    if (thirdTextView != null) {
                                       missingId = 2131362452;
                                       RatingBar ratingBar = (RatingBar)BitmapLoader.findChildViewById(view, 2131362452);
                                       if (ratingBar != null) {
                                          missingId = 2131362475;
                                          LinearLayout secondLinearLayout = (LinearLayout)BitmapLoader.findChildViewById(view, 2131362475);
                                          if (secondLinearLayout != null) {
                                             missingId = 2131362532;
                                             TextView fourthTextView = (TextView)BitmapLoader.findChildViewById(view, 2131362532);
                                             if (fourthTextView != null) {
                                                // Reached only when all fourteen lookups are
                                                // non-null; the children found go out of scope here.
                                                return new LayoutNativeAdBinding(view);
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

      // Example: if the first six lookups succeed and the ImageView lookup returns null, missingId
      // was last set just before it. The message names that ImageView id, and the remaining seven
      // children are never checked.
      String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
