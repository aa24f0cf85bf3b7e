/*
 * Runnable posted from a WallpaperSetThread that shows a short toast: type 0 reports success and
 * any other type reports failure.
 */
package app.wallpaper;

import android.widget.Toast;

import naveen.LovelyRose.liveWallpaper.myapplication.ActivityImageViewer;

public final class WallpaperToastRunnable implements Runnable {
   public final int type;
   public final WallpaperSetThread owner;

   public WallpaperToastRunnable(WallpaperSetThread owner, int type) {
      this.type = type;
      this.owner = owner;
   }

   @Override
   public final void run() {
      switch(this.type) {
      case 0:
         // The owner's target is cast to ActivityImageViewer, so this only works for threads
         // created with type 0.
         Toast.makeText((ActivityImageViewer)this.owner.target, "wallpaper set successfully", Toast.LENGTH_SHORT).show();
         return;
      default:
         Toast.makeText((ActivityImageViewer)this.owner.target, "cant set wallpaper , check logs", Toast.LENGTH_SHORT).show();
      }
   }
}
