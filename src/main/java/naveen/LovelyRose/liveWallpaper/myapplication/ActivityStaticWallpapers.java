/*
 * Fills a two-column grid with every file in the assets "wallpapers" folder, each stored as
 * "wallpapers/<name>", under a banner ad. When there are at least five files, an empty string is
 * inserted at index 4, shifting later entries down by one. A delayed action is posted for one
 * second later, and the adapter is attached last.
 */
package naveen.LovelyRose.liveWallpaper.myapplication;

import activity.ToolbarActivity;

import app.adapters.MediaListAdapter;

import app.pipeline.FloatUtils;

import android.os.Bundle;
import android.os.Handler;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import listeners.ItemClickListener;

import com.google.android.gms.ads.MobileAds;

import app.wallpaper.GridSpanLookup;

import java.io.IOException;
import java.util.ArrayList;

import naveen.LovelyRose.Photify;

import ads.InitCompleteListener;
import ads.BannerAds;

import tasks.DelayedAction;

public class ActivityStaticWallpapers extends ToolbarActivity {

  public MediaListAdapter wallpaperAdapter;
  public RecyclerView recyclerView;

  public ActivityStaticWallpapers() {
    super(1);
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_static_wallpapers);
    MobileAds.initialize(this, new InitCompleteListener(0));
    BannerAds.load((RelativeLayout) findViewById(R.id.relparent),
            this);
    FloatUtils.init(this);

    recyclerView = findViewById(R.id.recyclerView);

    GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
    layoutManager.setSpanSizeLookup(new GridSpanLookup(2));
    recyclerView.setLayoutManager(layoutManager);
    ArrayList wallpapers;
    try {
      // list() returns bare file names, so the folder prefix is added back below.
      String[] filesOfWallpaper = Photify.instance.getAssets().list("wallpapers");
      wallpapers = new ArrayList();
      for (int ig = 0; ig < filesOfWallpaper.length; ig++) {
        String temp = "wallpapers" + "/" + filesOfWallpaper[ig];
        wallpapers.add(temp);
      }
    } catch (IOException e) {
      // A failed listing leaves the grid empty.
      wallpapers = new ArrayList();
    }
    ItemClickListener onItemRecyclerViewClicked = new ItemClickListener(this, 19);
    MediaListAdapter adapter = new MediaListAdapter(1);
    // The adapter holds this same list, so the insertion made below shows up in the grid.
    adapter.items = wallpapers;
    adapter.context = this;
    // insert an empty entry at the fifth position
    int m = 0;
    // m always equals i + 1, so the first match is i = 4; for files a..f the list becomes a, b, c,
    // d, "", e, f, and the break stops after one insertion. With four or fewer files nothing is
    // added.
    for (int i = 0; i < wallpapers.size(); i++) {
      m = m + 1;
      if (0 == m % 5) {
        wallpapers.add(i, "");
        break;
      }
    }
    adapter.extra = onItemRecyclerViewClicked;
    wallpaperAdapter = adapter;

    recyclerView.scrollToPosition(0);
    final Handler handler = new Handler();
    // The Handler is created on the UI thread, so the action runs there 1000 ms later, well after
    // onCreate has returned and the adapter is set.
    handler.postDelayed(new DelayedAction(this, 13), 1000);
    recyclerView.setAdapter(wallpaperAdapter);
  }

}
