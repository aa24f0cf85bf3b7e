package listeners;

import android.app.Activity;
import android.content.Intent;

import app.imageutils.BitmapFileUtils;
import naveen.LovelyRose.liveWallpaper.myapplication.ActivityImageViewer;

/**
 * A tap on a wallpaper grid item. Kind 18 (particles viewer): the tapped particle preset becomes the live wallpaper's
 * (lastSelectedParticlePref) and the viewer closes. Kind 19 (static wallpapers): the tapped asset picture opens in
 * the image viewer.
 */
public class ItemClickListener implements app.adapters.ItemSelectionListener {
    public final Activity activity;
    public final int kind;

    public ItemClickListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    /** A tap in the static wallpapers grid (MediaListAdapter): item is the asset path. */
    @Override
    public void onItemSelected(Object item, int position) {
        onItemClick(position, item);
    }

    /** position: the item's adapter position; item: the preset (kind 18) or the asset path (kind 19). */
    public void onItemClick(int position, Object item) {
        switch (kind) {
            case 18:
                // Stores the adapter position as a string; it picks the same preset only while the
                // ScenePresets order stays the same.
                BitmapFileUtils.writeStringPreference(activity, "lastSelectedParticlePref", position + "");
                // A fresh timestamp always differs from the stored one, even when the same preset
                // is picked again.
                BitmapFileUtils.writeStringPreference(activity, "updateWallpaper", System.currentTimeMillis() + "");
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
                return;
            default:
                // Every kind other than 18 opens the viewer; item must be a String or the cast
                // throws.
                Intent intent = new Intent(activity, ActivityImageViewer.class);
                intent.putExtra("image", (String) item);
                activity.startActivity(intent);
        }
    }
}
