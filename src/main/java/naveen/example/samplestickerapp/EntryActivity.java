package naveen.example.samplestickerapp;

import activity.ToolbarActivity;

import app.imageutils.BitmapFileUtils;

import android.os.Bundle;
import android.view.View;

import app.stickers.StickerPackLoader;

public class EntryActivity extends ToolbarActivity {
    public StickerPackLoader loadTask;
    public View progressView;

    public EntryActivity() {
        super(2);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(2131558436);
        BitmapFileUtils.initFresco(this);
        // Zero for both animation resources suppresses the enter transition.
        overridePendingTransition(0, 0);
        // getSupportActionBar() can return null here, so it is checked before use.
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        View view = (View)this.findViewById(2131362084);
        this.progressView = view;
        this.loadTask = new StickerPackLoader(this);
        StickerPackLoader loadTask = this.loadTask;
        loadTask.execute(new Void[0]);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        StickerPackLoader loadTask = this.loadTask;
        // loadTask is only assigned in onCreate, hence the null check; cancelling keeps the loader
        // from running on after the activity is gone.
        if (loadTask != null && !loadTask.isCancelled()) {
            StickerPackLoader loadTask2 = this.loadTask;
            loadTask2.cancel(true);
        }
    }
}
