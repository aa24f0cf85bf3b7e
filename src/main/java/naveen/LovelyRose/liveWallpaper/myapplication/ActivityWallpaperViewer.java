package naveen.LovelyRose.liveWallpaper.myapplication;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.MobileAds;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import ads.InitCompleteListener;
import ads.BannerAds;
import app.imageutils.BitmapFileUtils;
import app.pipeline.ActionHandler;
import app.resources.WallpaperPicture;
import app.wallpaper.PickImageClickListener;

/**
 * The user's own picture as the live wallpaper's background: picked from the gallery (request 2), cropped with uCrop
 * to the screen's shape (request 69, ActionHandler.startCrop), saved (ActionHandler.saveBitmapToPath), then made the
 * background (lastSelectedWallpaperPref -1 reads it through WallpaperPicture.loadDefaultWallpaper).
 */
public class ActivityWallpaperViewer extends AppCompatActivity {
    public static final int REQUEST_PICK = 2;
    public static final int REQUEST_CROP = 69;

    public ImageView imageView;
    /** The picked picture's working copy, cropped in place. */
    public File pickedFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper_viewer);
        MobileAds.initialize(this, new InitCompleteListener(0));
        BannerAds.load((RelativeLayout) findViewById(R.id.relparent), this);
        imageView = findViewById(R.id.imageView);
        findViewById(R.id.back).setOnClickListener(new PickImageClickListener(this, 0));
        findViewById(R.id.pickImage).setOnClickListener(new PickImageClickListener(this, 1));
        File current = WallpaperPicture.customWallpaperFile(this);
        if (current.isFile()) {
            imageView.setImageBitmap(BitmapFactory.decodeFile(current.getPath()));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_PICK && data.getData() != null) {
            pickedFile = new File(getCacheDir(), "wallpaper_pick.jpg");
            try {
                copy(getContentResolver().openInputStream(data.getData()), pickedFile);
            } catch (IOException | SecurityException e) {
                Toast.makeText(this, R.string.wall_cant_open, Toast.LENGTH_SHORT).show();
                return;
            }
            new ActionHandler(0, null, this).startCrop(pickedFile.getPath());
        } else if (requestCode == REQUEST_CROP) {
            Uri cropped = UCrop.getOutput(data);
            if (cropped != null) {
                // a JPEG copy goes to the app's private files
                new ActionHandler(0, cropped, this).saveBitmapToPath();
                setAsBackground(cropped);
            }
        }
    }

    /** Keeps the picture as the live wallpaper's own background and tells a running wallpaper. */
    public void setAsBackground(Uri picture) {
        File target = WallpaperPicture.customWallpaperFile(this);
        try {
            copy(getContentResolver().openInputStream(picture), target);
        } catch (IOException | SecurityException e) {
            Toast.makeText(this, R.string.wall_cant_open, Toast.LENGTH_SHORT).show();
            return;
        }
        imageView.setImageBitmap(BitmapFactory.decodeFile(target.getPath()));
        BitmapFileUtils.writeStringPreference(this, "lastSelectedWallpaperPref", "-1");
        BitmapFileUtils.writeStringPreference(this, "updateWallpaper", System.currentTimeMillis() + "");
        Toast.makeText(this, R.string.wall_background_set, Toast.LENGTH_SHORT).show();
    }

    static void copy(InputStream input, File target) throws IOException {
        if (input == null) {
            throw new IOException("no stream");
        }
        try (InputStream in = input; OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
        }
    }
}
