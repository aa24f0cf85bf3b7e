/*
 * Binds the entry screen's FrameLayout root. The binding requires a ProgressBar and a TextView to
 * be present, but it keeps neither, so the root is the only view it exposes. inflate builds
 * R.layout.activity_entry and passes the root to bind.
 */
package naveen.LovelyRose.databinding;

import util.BitmapLoader;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import naveen.LovelyRose.R;

public final class ActivityEntryBinding {
   public final FrameLayout frameRoot;

   public ActivityEntryBinding(FrameLayout frameRoot) {
      this.frameRoot = frameRoot;
   }

   /**
    * Each check only requires the view to be present, and id keeps the ID of the view being
    * checked so that the error names it. For example, a missing 2131362085 gives that resource's
    * name.
    */
   public static ActivityEntryBinding bind(View rootView) {
      int id = 2131362084;
      if ((ProgressBar)BitmapLoader.findView(rootView, 2131362084) != null) {
         id = 2131362085;
         if ((TextView)BitmapLoader.findView(rootView, 2131362085) != null) {
            // The cast to FrameLayout runs after both checks. A root of another type throws
            // ClassCastException.
            return new ActivityEntryBinding((FrameLayout)rootView);
         }
      }

      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   public static ActivityEntryBinding inflate(LayoutInflater inflater) {
      // With a null parent, the root is returned unattached, and the caller places it.
      View root = inflater.inflate(R.layout.activity_entry, null, false);
      return bind(root);
   }
}
