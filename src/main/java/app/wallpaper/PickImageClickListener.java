/*
 * Click handler whose type picks the action: type 0 goes back from the wallpaper viewer, and any
 * other value opens an image picker on external media.
 */
package app.wallpaper;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import naveen.LovelyRose.liveWallpaper.myapplication.ActivityWallpaperViewer;

public final class PickImageClickListener implements View.OnClickListener {
   public final int type;
   public final ActivityWallpaperViewer activity;

   public PickImageClickListener(ActivityWallpaperViewer activity, int type) {
      this.type = type;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      ActivityWallpaperViewer viewer;
      Intent intent;
      switch(this.type) {
      case 0:
         this.activity.onBackPressed();
         return;
      default:
         viewer = this.activity;
         intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
         // The picker starts only when some app can handle ACTION_PICK, which avoids
         // ActivityNotFoundException. Its result comes back to the viewer under REQUEST_PICK.
         if (intent.resolveActivity(viewer.getPackageManager()) != null) {
            viewer.startActivityForResult(intent, ActivityWallpaperViewer.REQUEST_PICK);
         }
      }
   }
}
