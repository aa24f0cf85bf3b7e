/*
 * Entry screen that shows a progress bar while a StickerPackLoader runs; the loader is created and
 * started in onCreate and cancelled in onDestroy if it is still running.
 */
package naveen.example.samplestickerapp;

import activity.ToolbarActivity;

import app.imageutils.BitmapFileUtils;

import android.os.Bundle;
import android.view.View;

import app.stickers.StickerPackLoader;
import naveen.LovelyRose.R;

public class EntryActivity extends ToolbarActivity {
    public StickerPackLoader loadTask;
    public View progressView;

    public EntryActivity() {
        super(2);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_entry);
        BitmapFileUtils.initFresco(this);
        // Zero for both animations turns off the transition animation into this screen.
        overridePendingTransition(0, 0);
        // getSupportActionBar() can return null here, so it is checked before use.
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        this.progressView = this.findViewById(R.id.entry_progress_bar);
        this.loadTask = new StickerPackLoader(this);
        // Started with an empty argument array, so this screen hands the loader no packs.
        loadTask.execute(new Void[0]);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Cancellation is skipped when the loader was never created or is already cancelled, so
        // cancel is called at most once from here.
        StickerPackLoader loadTask = this.loadTask;
        if (loadTask != null && !loadTask.isCancelled()) {
            loadTask.cancel(true);
        }
    }
}
