/*
 * Loads sticker data on a background thread through AsyncTask. It holds the activity through a
 * WeakReference, so a closed screen is not kept alive. The constructor used fixes the refresh
 * flag. In refresh mode, the params are packs: their isWhitelisted is updated in place, and
 * onPostExecute only tells the list's adapter to redraw. In entry mode, the result is either the
 * loaded packs or a String error message, and onPostExecute branches on that type.
 */
package app.stickers;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import naveen.example.samplestickerapp.EntryActivity;
import naveen.example.samplestickerapp.StickerPackDetailsActivity;
import naveen.example.samplestickerapp.StickerPackListActivity;

/**
 * Reads the sticker packs off the main thread. For the entry screen (execute()): loads and checks the packs from the
 * assets, then opens the pack list (or the pack itself when there is only one), or shows why they can't be used.
 * For the pack list (execute(packs)): asks WhatsApp again which packs it already has and redraws the list.
 */
public class StickerPackLoader extends AsyncTask<Object, Void, Object> {
    final WeakReference<Activity> activity;
    final boolean refresh;

    public StickerPackLoader(EntryActivity activity) {
        this.activity = new WeakReference<>(activity);
        this.refresh = false;
    }

    public StickerPackLoader(StickerPackListActivity activity) {
        this.activity = new WeakReference<>(activity);
        this.refresh = true;
    }

    @Override
    protected Object doInBackground(Object... params) {
        Activity host = activity.get();
        if (host == null) {
            // A null result makes onPostExecute do nothing.
            return null;
        }
        if (refresh) {
            for (Object pack : params) {
                StickerPack stickerPack = (StickerPack) pack;
                stickerPack.isWhitelisted = WhatsAppStickers.isWhitelisted(host, stickerPack.identifier);
            }
            // The packs are changed in place; the returned array only has to be non-null so that
            // onPostExecute runs.
            return params;
        }
        try {
            ArrayList<StickerPack> packs = StickerPackStore.load(host);
            for (StickerPack pack : packs) {
                pack.isWhitelisted = WhatsAppStickers.isWhitelisted(host, pack.identifier);
            }
            return packs;
        } catch (Exception e) {
            // Any failure becomes a String result. toString() is used when there is no message, so
            // onPostExecute still gets text to show.
            return e.getMessage() == null ? e.toString() : e.getMessage();
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        Activity host = activity.get();
        // Nothing is touched on a screen that is gone, finishing or destroyed, or when the
        // background step returned null.
        if (host == null || host.isFinishing() || host.isDestroyed() || result == null) {
            return;
        }
        if (refresh) {
            StickerPackListActivity list = (StickerPackListActivity) host;
            if (list.adapter != null) {
                list.adapter.notifyDataSetChanged();
            }
            return;
        }
        EntryActivity entry = (EntryActivity) host;
        if (result instanceof String) {
            if (entry.progressView != null) {
                entry.progressView.setVisibility(View.GONE);
            }
            TextView error = entry.findViewById(naveen.LovelyRose.R.id.text_view_2);
            error.setVisibility(View.VISIBLE);
            error.setText(entry.getString(naveen.LovelyRose.R.string.wall_sticker_error, (String) result));
            return;
        }
        ArrayList<StickerPack> packs = (ArrayList<StickerPack>) result;
        Intent intent;
        // load throws on an empty pack list, so the single-pack branch always has a packs.get(0).
        if (packs.size() > 1) {
            intent = new Intent(entry, StickerPackListActivity.class);
            intent.putParcelableArrayListExtra("sticker_pack_list", packs);
        } else {
            intent = new Intent(entry, StickerPackDetailsActivity.class);
            intent.putExtra("show_up_button", false);
            intent.putExtra("sticker_pack", packs.get(0));
        }
        entry.startActivity(intent);
        entry.finish();
        // Called after finish so the switch to the next screen plays no animation.
        entry.overridePendingTransition(0, 0);
    }
}
