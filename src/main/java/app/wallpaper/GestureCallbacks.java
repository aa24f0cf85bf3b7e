package app.wallpaper;

import app.tooltipevents.TooltipDismissListener;
import naveen.LovelyRose.liveWallpaper.myapplication.ActivityApply;

/** The guided tour's dismiss listener under the name LayoutListener uses: ParticleDialogListener of the same kind. */
public final class GestureCallbacks implements TooltipDismissListener {
    public final ParticleDialogListener listener;

    public GestureCallbacks(ActivityApply activity, int type) {
        // Each callback builds its own listener for the given type, and onDismiss passes straight
        // through to it.
        this.listener = new ParticleDialogListener(activity, type);
    }

    @Override
    public void onDismiss() {
        listener.onDismiss();
    }
}
