/*
 * Background thread whose type picks its job. Type 0 sets the image viewer's asset image as the
 * device wallpaper and reports the outcome with a toast posted to the UI thread; any other type
 * runs the target as a Kotlin function.
 */
package app.wallpaper;

import android.app.WallpaperManager;

import java.io.IOException;
import java.io.InputStream;

import naveen.LovelyRose.liveWallpaper.myapplication.ActivityImageViewer;

public class WallpaperSetThread extends Thread {
   public final int type;
   public final Object target;

   public WallpaperSetThread(Object target, int type) {
      this.type = type;
      this.target = target;
   }

   @Override
   public final void run() {
      switch(this.type) {
      case 0:
         ActivityImageViewer viewer = (ActivityImageViewer)this.target;

         // Try-with-resources closes the asset stream whether setStream succeeds or fails.
         try (InputStream stream = viewer.getAssets().open(viewer.imagePath)) {
            WallpaperManager.getInstance(viewer.getApplicationContext()).setStream(stream);
            // Toasts must be shown on the UI thread, so both outcomes are posted through
            // runOnUiThread.
            viewer.runOnUiThread(new WallpaperToastRunnable(this, 0));
            return;
         } catch (IOException e) {
            e.printStackTrace();
            // A missing asset or a failed wallpaper write lands here and shows the failure toast.
            viewer.runOnUiThread(new WallpaperToastRunnable(this, 1));
            return;
         }
      // Any other type treats target as a Function0 and invokes it on this thread.
      default:
         ((kotlin.jvm.functions.Function0)this.target).invoke();
      }
   }
}
