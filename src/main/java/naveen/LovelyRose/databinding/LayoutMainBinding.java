/*
 * Checks that a DrawerLayout root contains its NavigationView and returns a binding that holds no
 * views, so the call serves only as that check.
 */
package naveen.LovelyRose.databinding;

import helpers.BitmapLoader;

import android.view.LayoutInflater;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import naveen.LovelyRose.R;

public final class LayoutMainBinding {
   public static LayoutMainBinding bind(View view) {
      // The cast runs first, so a root that is not a DrawerLayout throws ClassCastException before
      // the child is looked up.
      DrawerLayout drawerLayout = (DrawerLayout)view;
      if ((NavigationView)BitmapLoader.findChildViewById(view, 2131362355) != null) {
         return new LayoutMainBinding();
      } else {
         String resourceName = view.getResources().getResourceName(2131362355);
         throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      }
   }

   public static LayoutMainBinding inflate(LayoutInflater inflater) {
      return bind(inflater.inflate(R.layout.layout_main, null, false));
   }
}
