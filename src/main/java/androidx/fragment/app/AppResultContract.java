package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;

/**
 * The app's activity-result contracts, one class for the kinds the screens register:
 * 2 starts an Intent and hands back the ActivityResult (ActivityResultContracts.StartActivityForResult);
 * 3 takes a camera picture into the given Uri and hands back whether it was saved
 * (ActivityResultContracts.TakePicture).
 */
public final class AppResultContract extends ActivityResultContract<Object, Object> {
    public final int kind;

    public AppResultContract(int kind) {
        this.kind = kind;
    }

    @Override
    public Intent createIntent(Context context, Object input) {
        // Kind 3 expects a Uri input; every other kind expects an Intent, and a wrong input type
        // makes the cast throw.
        if (kind == 3) {
            return new ActivityResultContracts.TakePicture().createIntent(context, (Uri) input);
        }
        return new ActivityResultContracts.StartActivityForResult().createIntent(context, (Intent) input);
    }

    @Override
    public Object parseResult(int resultCode, Intent intent) {
        // Kind 3 returns a Boolean saved flag and every other kind an ActivityResult, so callers
        // must cast to match their kind.
        if (kind == 3) {
            return new ActivityResultContracts.TakePicture().parseResult(resultCode, intent);
        }
        return new ActivityResultContracts.StartActivityForResult().parseResult(resultCode, intent);
    }
}
