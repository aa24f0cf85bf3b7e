package app.adjust;

import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.stickers.StickerPackListAdapter;
import naveen.LovelyRose.R;
import naveen.example.samplestickerapp.StickerPackListActivity;

/**
 * Kind 1, the sticker pack list: after each layout, works out how many sticker previews fit in a row of the first
 * shown pack, and how far apart, and hands that to the list's adapter.
 */
public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    /** Never more previews in a row than this. */
    public static final int PREVIEW_LIMIT = 5;

    public final Object target;
    public final int kind;

    public LayoutListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onGlobalLayout() {
        switch (kind) {
            default: {
                StickerPackListActivity activity = (StickerPackListActivity) target;
                RecyclerView list = activity.recyclerView;
                LinearLayoutManager layoutManager = activity.layoutManager;
                StickerPackListAdapter adapter = activity.adapter;
                // Runs after every layout, possibly before the activity has set up its list,
                // manager or adapter; it then does nothing.
                if (list == null || layoutManager == null || adapter == null) {
                    return;
                }
                int first = layoutManager.findFirstVisibleItemPosition();
                // NO_POSITION means nothing is laid out yet; a row without a holder at that
                // position also gives null.
                RecyclerView.ViewHolder holder = first == RecyclerView.NO_POSITION ? null : list.findViewHolderForAdapterPosition(first);
                if (!(holder instanceof StickerPackListAdapter.Holder)) {
                    return;
                }
                int rowWidth = ((StickerPackListAdapter.Holder) holder).images.getMeasuredWidth();
                int size = list.getResources().getDimensionPixelSize(R.dimen.wall_sticker_list_preview_size);
                if (rowWidth <= 0 || size <= 0) {
                    return;
                }
                // Example: a 520 px row with 100 px previews fits 5; the 20 px left over split
                // into 4 gaps gives 5 px each. The count stays between 1 and PREVIEW_LIMIT.
                int count = Math.max(1, Math.min(PREVIEW_LIMIT, rowWidth / size));
                // A single preview has no gaps, which also avoids dividing by zero.
                int margin = count > 1 ? (rowWidth - count * size) / (count - 1) : 0;
                adapter.setPreviewLayout(count, size, margin);
            }
        }
    }
}
