/*
 * Supplies the live wallpaper's bitmap when no asset wallpaper is chosen: the user's
 * custom_wallpaper.jpg from the app's files directory, decoded at a reduced size, or else the
 * default background drawable painted into a new bitmap.
 */
package app.resources;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import java.io.File;

import app.imageutils.BitmapFileUtils;

import naveen.LovelyRose.R;

/** The live wallpaper's picture when no asset wallpaper is chosen (lastSelectedWallpaperPref -1). */
public final class WallpaperPicture {
    /** Where ActivityWallpaperViewer keeps the user's own wallpaper picture. */
    public static final String CUSTOM_WALLPAPER = "custom_wallpaper.jpg";

    private WallpaperPicture() {
    }

    public static File customWallpaperFile(Context context) {
        return new File(context.getFilesDir(), CUSTOM_WALLPAPER);
    }

    /** The user's own picture if there is one, otherwise the app's default background. */
    public static Bitmap loadDefaultWallpaper(Context context) {
        File custom = customWallpaperFile(context);
        if (custom.isFile()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // This first pass reads only the image's dimensions, so calculateInSampleSize can pick
            // a subsample factor for a 720 by 720 target without decoding any pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(custom.getPath(), options);
            int sample = BitmapFileUtils.calculateInSampleSize(720, 720, options);
            // New options are needed because inJustDecodeBounds still set would make the second
            // decode return no pixels.
            options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            Bitmap bitmap = BitmapFactory.decodeFile(custom.getPath(), options);
            // A file that fails to decode falls through to the default picture.
            if (bitmap != null) {
                return bitmap;
            }
        }
        Drawable background = context.getResources().getDrawable(R.drawable.wall_default_background, context.getTheme());
        // The fallback is always 540 by 960, whatever the screen size, and the drawable is
        // stretched to fill it.
        Bitmap bitmap = Bitmap.createBitmap(540, 960, Bitmap.Config.ARGB_8888);
        background.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        background.draw(new Canvas(bitmap));
        return bitmap;
    }
}
