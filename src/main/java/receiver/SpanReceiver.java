package receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.imaging.SpanLayoutBase;

/** The receiver SpanLayoutBase registers: every broadcast it hears calls the owner's onLayoutChanged. */
public final class SpanReceiver extends BroadcastReceiver {
    public final SpanLayoutBase owner;
    public final int kind;

    public SpanReceiver(SpanLayoutBase owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        owner.onLayoutChanged();
    }
}
