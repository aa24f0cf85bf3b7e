/*
 * Fills a RecyclerView grid with a sticker pack's images: each cell is an inflated
 * SimpleDraweeView, resized to cellSize on bind and loaded from the pack's asset URI for that
 * sticker's file name. A tap on a cell loads the same URI into the one shared expanded view and
 * shows it. The expanded view hides itself through a click listener set once in the constructor.
 */
package app.recycler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;

import app.stickers.StickerPack;
import naveen.LovelyRose.R;

/**
 * The stickers of a pack on its details screen, in a grid of square cells; tapping one shows it large in the
 * expanded view (tapping that hides it again).
 */
public final class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.Holder> {
    public final StickerPack stickerPack;
    public final LayoutInflater inflater;
    public final int cellSize;
    public final SimpleDraweeView expandedView;

    public ItemAdapter(LayoutInflater inflater, int cellSize, StickerPack stickerPack, SimpleDraweeView expandedView) {
        this.inflater = inflater;
        this.cellSize = cellSize;
        this.stickerPack = stickerPack;
        this.expandedView = expandedView;
        if (expandedView != null) {
            // Set here, not per bind, because every cell shares this one expanded view; a null
            // expanded view means taps on cells do nothing.
            expandedView.setOnClickListener(view -> view.setVisibility(View.GONE));
        }
    }

    /** Redraws every cell (the grid's column count changed). */
    public void refresh() {
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself; the cast holds only
        // while the layout's root is a SimpleDraweeView.
        SimpleDraweeView view = (SimpleDraweeView) inflater.inflate(R.layout.sticker_image_item, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        ViewGroup.LayoutParams params = holder.image.getLayoutParams();
        // A cellSize of 0 or less keeps the layout's own size; cellSize 120 makes each cell 120 by
        // 120 pixels.
        if (cellSize > 0 && params != null) {
            params.width = cellSize;
            params.height = cellSize;
            holder.image.setLayoutParams(params);
        }
        String file = stickerPack.stickers.get(position).imageFileName;
        holder.image.setImageURI(stickerPack.assetUri(file));
        // Set again on every bind so that a recycled holder opens the sticker it now shows, not
        // the one it held before.
        holder.image.setOnClickListener(view -> {
            if (expandedView != null) {
                expandedView.setImageURI(stickerPack.assetUri(file));
                expandedView.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null sticker list gives an empty grid, so onBindViewHolder is never reached to read
        // it.
        return stickerPack.stickers == null ? 0 : stickerPack.stickers.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final SimpleDraweeView image;

        public Holder(SimpleDraweeView image) {
            super(image);
            this.image = image;
        }
    }
}
