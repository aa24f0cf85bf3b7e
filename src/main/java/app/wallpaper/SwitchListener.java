/*
 * Switch listener for the apply screen. Type 0 toggles the glitter effect on the activity and
 * saves glitterSwitch; any other type saves border and refreshes the preview.
 */
package app.wallpaper;

import android.widget.CompoundButton;

import naveen.LovelyRose.liveWallpaper.myapplication.ActivityApply;

import app.imageutils.BitmapFileUtils;

public final class SwitchListener implements CompoundButton.OnCheckedChangeListener {
   public final int type;
   public final ActivityApply activity;

   public SwitchListener(ActivityApply activity, int type) {
      this.type = type;
      this.activity = activity;
   }

   @Override
   public final void onCheckedChanged(CompoundButton button, boolean checked) {
      switch(this.type) {
      case 0:
         ActivityApply apply = this.activity;
         // The effect is applied before the preference is written, and "1" or "0" records the
         // checked state.
         apply.setGlitterEnabled(checked);
         if (checked) {
            BitmapFileUtils.writeStringPreference(apply, "glitterSwitch", "1");
            return;
         }

         BitmapFileUtils.writeStringPreference(apply, "glitterSwitch", "0");
         return;
      default:
         // The border value is written before refreshPreview is called.
         BitmapFileUtils.writeStringPreference(this.activity, "border", checked ? "1" : "0");
         this.activity.refreshPreview();
      }
   }
}
