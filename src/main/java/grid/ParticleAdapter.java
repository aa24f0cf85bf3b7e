/*
 * Binds each particle preset to a row that holds a picture and a live canvas. Every bind works out
 * the background again through backgroundModel, then loads it with Glide or falls back to the
 * bundled default. It then gives the canvas the preset and the current isPreview flag, and
 * recycling clears the canvas's scene. Tap handlers read the row's position at tap time and look
 * the preset up in items then.
 */
package grid;

import android.app.Activity;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

import app.scene.Scene;
import listeners.ItemClickListener;
import naveen.LovelyRose.R;
import naveen.LovelyRose.liveWallpaper.UEnginePackage.Views.LiveWallpaperViewCanvas;

/**
 * The particles viewer's grid: every particle preset animated over the current wallpaper picture; a tap hands the
 * preset and its index to the callback.
 */
public final class ParticleAdapter extends RecyclerView.Adapter<ParticleAdapter.Holder> {
    /**
     * A raw list: each entry is cast to Scene on bind, so an entry of another type throws
     * ClassCastException there; null counts as empty.
     */
    public ArrayList items;
    public Activity activity;
    public final String imagePath;
    public ItemClickListener callback;
    /** Animate the previews (off: each shows one frame). */
    public boolean isPreview;

    public ParticleAdapter(ArrayList items, Activity activity, String imagePath, ItemClickListener callback) {
        this.items = items;
        this.activity = activity;
        this.imagePath = imagePath;
        this.callback = callback;
    }

    /** The picture behind the previews: an asset path ("wallpapers/a.jpg") or a file path; null or "" for none. */
    public Object backgroundModel() {
        if (imagePath == null || imagePath.isEmpty()) {
            return null;
        }
        if (imagePath.startsWith("/")) {
            return new File(imagePath);
        }
        return Uri.parse("file:///android_asset/" + imagePath);
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.particle_view_item, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        Scene preset = (Scene) items.get(position);
        Object background = backgroundModel();
        // With no picture, or no activity for Glide, the bundled default background shows instead.
        if (background != null && activity != null) {
            Glide.with(activity).load(background).centerCrop().into(holder.picture);
        } else {
            holder.picture.setImageResource(R.drawable.wall_default_background);
        }
        // isPreview is read at each bind, so changing it affects only rows bound afterwards.
        holder.particles.animate = isPreview;
        holder.particles.setScene(preset);
        holder.itemView.setOnClickListener(view -> {
            // The position is read at tap time rather than kept from the bind, so a row that has
            // moved reports its current index; NO_POSITION, for a row being removed, is ignored.
            int index = holder.getAdapterPosition();
            if (callback != null && index != RecyclerView.NO_POSITION && items != null) {
                callback.onItemClick(index, items.get(index));
            }
        });
    }

    @Override
    public void onViewRecycled(@NonNull Holder holder) {
        super.onViewRecycled(holder);
        // Clears the scene so that a recycled canvas does not keep showing the previous preset.
        holder.particles.setScene(null);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final ImageView picture;
        public final LiveWallpaperViewCanvas particles;

        public Holder(View view) {
            super(view);
            picture = view.findViewById(R.id.image_view_4);
            particles = view.findViewById(R.id.live_wallpaper_view_ugl);
        }
    }
}
