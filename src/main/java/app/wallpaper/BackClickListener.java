/*
 * Click handler whose type picks the action. Type 0 goes back in the image viewer. Any other value
 * starts a WallpaperSetThread of type 0, which sets the viewer's asset image as the wallpaper off
 * the UI thread.
 */
package app.wallpaper;

import android.view.View;

import naveen.LovelyRose.liveWallpaper.myapplication.ActivityImageViewer;

public class BackClickListener implements View.OnClickListener {
   public final int type;
   public final ActivityImageViewer activity;

   public BackClickListener(ActivityImageViewer activity, int type) {
      this.type = type;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      switch(this.type) {
      case 0:
         this.activity.onBackPressed();
         return;
      default:
         (new WallpaperSetThread(this.activity, 0)).start();
      }
   }
}
