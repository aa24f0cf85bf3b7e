/*
 * Seek bar listener for the apply screen. Type 0 stores speed, type 1 stores count and any other
 * type stores size. Each value is saved as a string preference before the preview is refreshed.
 * The tracking callbacks and private hooks do nothing.
 */
package app.wallpaper;

import android.widget.SeekBar;

import naveen.LovelyRose.liveWallpaper.myapplication.ActivityApply;

import app.imageutils.BitmapFileUtils;

public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
   public final int type;
   public final ActivityApply activity;

   public SeekBarListener(ActivityApply activity, int type) {
      this.type = type;
      this.activity = activity;
   }

   private final void onSpeedTrackingStarted(SeekBar bar) {
   }

   private final void onCountTrackingStarted(SeekBar bar) {
   }

   private final void onSizeTrackingStarted(SeekBar bar) {
   }

   private final void onSpeedTrackingStopped(SeekBar bar) {
   }

   private final void onCountTrackingStopped(SeekBar bar) {
   }

   private final void onSizeTrackingStopped(SeekBar bar) {
   }

   @Override
   public final void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
      switch(this.type) {
      case 0:
         // progress is saved as its decimal text, for example 35 becomes "35".
         BitmapFileUtils.writeStringPreference(this.activity, "speed", progress + "");
         this.activity.refreshPreview();
         return;
      case 1:
         BitmapFileUtils.writeStringPreference(this.activity, "count", progress + "");
         this.activity.refreshPreview();
         return;
      default:
         BitmapFileUtils.writeStringPreference(this.activity, "size", progress + "");
         this.activity.refreshPreview();
      }
   }

   @Override
   public final void onStartTrackingTouch(SeekBar bar) {
      switch(this.type) {
      default:
      }
   }

   @Override
   public final void onStopTrackingTouch(SeekBar bar) {
      switch(this.type) {
      default:
      }
   }
}
