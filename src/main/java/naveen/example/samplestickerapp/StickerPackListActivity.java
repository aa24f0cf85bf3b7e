/*
 * Lists the sticker packs passed in the intent in a vertical RecyclerView with dividers, and
 * titles the screen by pack count. Item callbacks go through one CallbackDispatcher that the
 * activity shares with the adapter. Each onResume creates and starts a new StickerPackLoader over
 * the same packs, and onPause cancels the loader started by the preceding resume.
 */
package naveen.example.samplestickerapp;

import app.callbacks.CallbackDispatcher;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adjust.LayoutListener;
import app.stickers.BaseListActivity;
import app.stickers.StickerPack;
import app.stickers.StickerPackListAdapter;
import app.stickers.StickerPackLoader;

import java.util.ArrayList;
import naveen.LovelyRose.R;

import androidx.recyclerview.widget.DividerItemDecoration;

public class StickerPackListActivity extends BaseListActivity {
    public static final int DEFAULT_FLAGS = 0;
    public final CallbackDispatcher callbackDispatcher = new CallbackDispatcher(this,10);
    public StickerPackListAdapter adapter;
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public ArrayList stickerPacks;
    public StickerPackLoader loadTask;

    public StickerPackListActivity() {
        super(2);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker_pack_list);
        recyclerView = findViewById(R.id.sticker_pack_list_recycler_view);
        // The extra must be present: the list is used without a null check by the adapter, the
        // title and onResume.
        stickerPacks = getIntent().getParcelableArrayListExtra("sticker_pack_list");
        adapter = new StickerPackListAdapter(stickerPacks, callbackDispatcher);
        recyclerView.setAdapter(adapter);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        // The divider's orientation is read from the layout manager so it matches the vertical
        // list.
        recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), layoutManager.getOrientation()));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(this, 1));
        if (getSupportActionBar() != null) {
            // The plural form follows the pack count; e.g. a count of 1 selects the singular form
            // of the title.
            getSupportActionBar().setTitle(getResources().getQuantityString(R.plurals.title_activity_sticker_packs_list, stickerPacks.size()));
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (loadTask != null && !loadTask.isCancelled()) {
            loadTask.cancel(true);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // A fresh loader is made on each resume, replacing the one cancelled in onPause.
        loadTask=new StickerPackLoader(this);
        // Every element of stickerPacks must be a StickerPack; any other type makes toArray throw
        // ArrayStoreException.
        StickerPack[] packs = (StickerPack[]) stickerPacks.toArray(new StickerPack[0]);
        // The array elements become the loader's execution arguments.
        loadTask.execute(packs);
    }
}
