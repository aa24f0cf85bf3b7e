/*
 * Binds each StickerPack of a list to a row. The list is kept as given, and the host comes from
 * the dispatcher's target at construction. setPreviewLayout stores the preview count, size and
 * margin, and rebinds every row only when one of them changes. onBindViewHolder then rebuilds the
 * preview strip from scratch on each bind. The row and its container both get an
 * ActionClickListener for the pack. The add button, when the pack is not yet added, gets an
 * EditorClickListener with code 10, a StickerPackEvent naming this adapter, and the pack's
 * identifier and name as payload.
 */
package app.stickers;

import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import app.adapters.EditorClickListener;
import app.callbacks.CallbackDispatcher;
import app.rating.ActionClickListener;
import app.stickerpacks.StickerPackEvent;
import app.stickerpacks.StickerPackPayload;
import naveen.LovelyRose.R;

/**
 * The rows of the sticker pack list: name, publisher, size, the first stickers (as many as fit the row), and an add
 * button (a tick once WhatsApp has the pack). A row opens the pack; the add button goes to the list screen's
 * onStickerPackClicked.
 */
public final class StickerPackListAdapter extends RecyclerView.Adapter<StickerPackListAdapter.Holder> {
    public final List<StickerPack> packs;
    /** The list screen (the dispatcher only carries it). */
    public final Object host;
    /**
     * The default of 5 holds until setPreviewLayout is called. imageSize stays 0 until then, which
     * keeps the inflated preview size.
     */
    public int maxNumberOfStickersInARow = 5;
    public int imageSize;
    public int minMarginBetweenImages;

    /**
     * The raw list is stored as it is, not copied, so changes to it show after a
     * notifyDataSetChanged.
     */
    public StickerPackListAdapter(List packs, CallbackDispatcher dispatcher) {
        this.packs = packs;
        this.host = dispatcher.getTarget();
    }

    /** Previews per row, their size and the space between them (the list's layout listener works them out). */
    public void setPreviewLayout(int count, int size, int margin) {
        // Comparing first avoids a full rebind when the layout listener reports the same values
        // again.
        if (count != maxNumberOfStickersInARow || size != imageSize || margin != minMarginBetweenImages) {
            maxNumberOfStickersInARow = count;
            imageSize = size;
            minMarginBetweenImages = margin;
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.sticker_packs_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        StickerPack pack = packs.get(position);
        holder.title.setText(pack.name);
        holder.publisher.setText(pack.publisher);
        holder.size.setText(Formatter.formatShortFileSize(holder.itemView.getContext(), pack.totalSize));
        holder.animated.setVisibility(pack.animatedStickerPack ? View.VISIBLE : View.GONE);
        holder.container.setOnClickListener(new ActionClickListener(pack, 3));
        holder.itemView.setOnClickListener(new ActionClickListener(pack, 3));
        // Holders are recycled, so the previous pack's previews are removed first; otherwise they
        // would pile up.
        holder.images.removeAllViews();
        // Example: with 5 allowed, a pack of 3 stickers shows 3 previews and a pack of 30 shows 5.
        int count = Math.min(maxNumberOfStickersInARow, pack.stickers.size());
        LayoutInflater inflater = LayoutInflater.from(holder.itemView.getContext());
        for (int i = 0; i < count; i++) {
            SimpleDraweeView preview = (SimpleDraweeView) inflater.inflate(R.layout.sticker_packs_list_image_item, holder.images, false);
            preview.setImageURI(pack.assetUri(pack.stickers.get(i).imageFileName));
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) preview.getLayoutParams();
            // When imageSize is 0, the size from the inflated layout is kept.
            if (imageSize > 0) {
                params.width = imageSize;
                params.height = imageSize;
            }
            // Example: count 3 with a margin of 12 gives 12, 12 and 0. A negative margin is
            // clamped to 0.
            params.setMarginEnd(i == count - 1 ? 0 : Math.max(0, minMarginBetweenImages));
            preview.setLayoutParams(params);
            holder.images.addView(preview);
        }
        if (pack.isWhitelisted) {
            holder.add.setImageResource(R.drawable.wall_sticker_added);
            holder.add.setClickable(false);
            // The listener is cleared because a recycled holder may still carry one from a pack
            // that was not yet added.
            holder.add.setOnClickListener(null);
            holder.add.setContentDescription(holder.itemView.getContext().getString(R.string.wall_pack_added));
        } else {
            holder.add.setImageResource(R.drawable.wall_sticker_add);
            holder.add.setContentDescription(holder.itemView.getContext().getString(R.string.wall_add_to_whatsapp));
            holder.add.setOnClickListener(new EditorClickListener(10, new StickerPackEvent(this),
                    new StickerPackPayload(pack.identifier, pack.name)));
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows as an empty list.
        return packs == null ? 0 : packs.size();
    }

    /**
     * Looks up each row's views once, at creation, so binding only sets values.
     */
    public static final class Holder extends RecyclerView.ViewHolder {
        public final View container;
        public final TextView title;
        public final TextView publisher;
        public final TextView size;
        public final ImageView add;
        public final ImageView animated;
        public final LinearLayout images;

        public Holder(View view) {
            super(view);
            container = view.findViewById(R.id.sticker_packs_list_item_linear_layout);
            title = view.findViewById(R.id.sticker_packs_list_item_text_view_3);
            publisher = view.findViewById(R.id.sticker_packs_list_item_text_view_2);
            size = view.findViewById(R.id.sticker_packs_list_item_text_view);
            add = view.findViewById(R.id.sticker_packs_list_item_image_view);
            animated = view.findViewById(R.id.image_view_8);
            images = view.findViewById(R.id.sticker_packs_list_item_linear_layout_2);
        }
    }
}
