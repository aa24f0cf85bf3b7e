/*
 * Shows one image from the app's assets full size, with a banner ad, a back button and a
 * set-wallpaper button that share one listener class built with different arguments. When a
 * permission request returns with its first result granted, a WallpaperSetThread is started for
 * this activity.
 */
package naveen.LovelyRose.liveWallpaper.myapplication;

import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.google.android.gms.ads.MobileAds;

import app.wallpaper.WallpaperSetThread;
import app.wallpaper.BackClickListener;

import base.BaseActivity;

import ads.InitCompleteListener;
import ads.BannerAds;

public class ActivityImageViewer extends BaseActivity {

  public String imagePath;
  public ImageView imageView;

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    imagePath = getIntent().getStringExtra("image");
    setContentView(R.layout.activity_image_viewer);
    //load banner Ad
    MobileAds.initialize(this, new InitCompleteListener(0));
    BannerAds.load((RelativeLayout) findViewById(R.id.relparent),this);
    imageView = findViewById(R.id.imageView);
    ImageView back = findViewById(R.id.back);
    back.setOnClickListener(new BackClickListener(this,0));

    // Glide ties this load to the activity's lifecycle, so it is cancelled if the activity is
    // destroyed first.
    Glide.with(this).asBitmap().load("file:///android_asset/" + imagePath).into(imageView);


    findViewById(R.id.setWallpaper).setOnClickListener(new BackClickListener(this,1));
  }

  @Override
  public final void onRequestPermissionsResult(int requestCode, String[] permissions,
                                         int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Only the first result is checked; an empty array, as from a cancelled request, starts
    // nothing.
    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
      Thread thread = new WallpaperSetThread(this, 0);
      thread.start();
    }
  }
}
