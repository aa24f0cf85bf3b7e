/*
 * Lists the preset particle effects in a two-column grid as previews over the image passed in the
 * "imagePath" extra, under a toolbar titled "Choose Particle" and a banner ad. Before the adapter
 * receives the presets, every system and its emitter is scaled to 1.5. onDestroy clears the
 * adapter's references and disposes each effect, so the list cannot be reused afterwards.
 */
package naveen.LovelyRose.liveWallpaper.myapplication;

import activity.ToolbarActivity;

import app.pipeline.FloatUtils;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.AppHelpers;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.datepicker.ViewerBackListener;

import emitter.Emitter;

import app.wallpaper.GridSpanLookup;

import java.util.ArrayList;

import listeners.ItemClickListener;

import particle.ParticleEffect;
import particle.ParticleSystem;

import ads.InitCompleteListener;
import ads.BannerAds;

import grid.ParticleAdapter;

public class ActivityParticlesViewer extends ToolbarActivity {

  public ArrayList particles;
  public RecyclerView recyclerView;
  public ParticleAdapter adapter;

  public ActivityParticlesViewer() {
    super(1);
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_particles_viewer);
    //load banner Ad
    MobileAds.initialize(this, new InitCompleteListener(0));
    BannerAds.load((RelativeLayout) findViewById(R.id.relparent),this);
    findViewById(R.id.image_view_2).setOnClickListener(new ViewerBackListener(this, 2));
    TextView toolbarTitle = findViewById(R.id.toolbarTitle);
    toolbarTitle.setText("Choose Particle");
    FloatUtils.init(this);
    recyclerView = findViewById(R.id.recyclerView);
    Bundle extras = getIntent().getExtras();
    // getExtras() returns null when the launching intent carries no extras, so this screen must be
    // started with an "imagePath" extra.
    String imagePath = extras.getString("imagePath");

    particles = AppHelpers.particlePresets();

    // scale each particle system and its emitter by 1.5
    int i = 0;
    // Walks every preset by index; the check at the top ends the loop once i reaches the list
    // size, so an empty list scales nothing.
    while (true) {
      if (i >= this.particles.size()) {
        break;
      }
      ParticleSystem particleSystem = ((ParticleEffect)this.particles.get(i)).getParticleSystem();

      // The system's scale is always set; the emitter's is set to the same 1.5 only when one is
      // attached.
      particleSystem.scale = 1.5F;

      Emitter emitter = particleSystem.emitter;
      if (emitter != null)
        emitter.scale = 1.5f;

      ++i;
    }
    View previewImage;
    previewImage = findViewById(R.id.preview_image);
    // Hidden rather than removed, so it keeps its place in the layout.
    previewImage.setVisibility(View.INVISIBLE);
    GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
    layoutManager.setSpanSizeLookup(new GridSpanLookup(1));
    recyclerView.setLayoutManager(layoutManager);
    // The adapter receives the scaled presets, the image path for its previews and a click
    // listener.
    adapter = new ParticleAdapter(particles, this, imagePath, new ItemClickListener(this, 18));
    adapter.isPreview = true;
    recyclerView.setAdapter(adapter);
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    recyclerView.setVisibility(View.GONE);

    // These fields are reset after super.onDestroy(); this assumes onCreate ran, since adapter is
    // otherwise null here.
    adapter.callback = null;
    adapter.items = null;
    adapter.activity = null;
    adapter = null;

    if (particles != null) {
      // Null entries are skipped; setting particles to null afterwards makes a repeated call skip
      // disposal.
      for (int i = 0; i < particles.size(); i++)
        if (particles.get(i) != null)
          ((ParticleEffect) particles.get(i)).dispose();
      particles = null;
    }
  }

}
