/*
 * One-shot timer with no tick work that acts once it finishes. Type 0 plays ActivityApply's loaded
 * sound after 200 ms. Type 1 makes a ParticleSystem visible again after 1000 ms.
 */
package app.wallpaper;

import android.os.CountDownTimer;

import naveen.LovelyRose.liveWallpaper.myapplication.ActivityApply;
import app.scene.ParticleSystem;
import app.scene.SceneLayer;

public final class WallpaperCountDownTimer extends CountDownTimer{
    public final int type;
    public final Object target;

    @Override
    public final void onFinish() {
        switch (type) {
            case 0:
                ActivityApply activity = (ActivityApply) this.target;
                // Full volume on both channels, priority 0, loop 0 so it plays once, at normal rate.
                activity.soundPool.play(activity.soundId, 1.0f, 1.0f, 0, 0, 1.0f);
                break;
            default:
                // The target is a ParticleSystem for this type, and a null system is skipped.
                SceneLayer layer = (ParticleSystem) this.target;
                if (layer != null) {
                    layer.visible = true;
                    break;
                }
                break;
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }

    public WallpaperCountDownTimer(ActivityApply activity) {
        // 200 ms in total, with ticks every 100 ms that do nothing.
        super(200L, 100L);
        this.type = 0;
        this.target = activity;
    }

    public WallpaperCountDownTimer(ParticleSystem particles) {
        // 1000 ms before the particle layer reappears.
        super(1000L, 100L);
        this.type = 1;
        this.target = particles;
    }
}
