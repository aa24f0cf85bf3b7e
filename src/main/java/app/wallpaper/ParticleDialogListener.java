/*
 * One listener class covers several ActivityApply callbacks. onDismiss runs the first-run tooltip
 * chain: each tooltip's dismissal creates the next listener with type + 1, through the stickers,
 * animations, touch and apply buttons, and ends with the random button. onTilt turns phone
 * movement into particle emit time using the activity's lastTiltX and lastTiltY. onEffectSelected
 * applies and stores a touch effect, and onFinished opens the particles viewer. The type only
 * affects onDismiss.
 */
package app.wallpaper;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import naveen.LovelyRose.liveWallpaper.myapplication.ActivityApply;
import naveen.LovelyRose.liveWallpaper.myapplication.ActivityParticlesViewer;
import naveen.LovelyRose.liveWallpaper.myapplication.R;
import app.imageutils.BitmapFileUtils;
import app.scene.ParticleSystem;
import app.selection.SelectionListener;
import app.tooltip.FeatureTooltipView;
import app.tooltipevents.TooltipDismissListener;
import app.touch.TouchEffect;

// Shared listener for ActivityApply: tooltip chain, tilt updates,
// touch effect selection and opening the particles viewer.
public final class ParticleDialogListener implements OrientationCallback, TooltipDismissListener, SelectionListener, AdFinishCallback {
    public final int type;
    public final ActivityApply activity;

    @Override
    public void onFinished() {
        Intent intent = new Intent(this.activity, ActivityParticlesViewer.class);
        intent.putExtra("imagePath", this.activity.imagePath);
        this.activity.startActivity(intent);
    }

    @Override
    public void onTilt(float pitch, float roll) {
        float lastPitch = activity.lastTiltX;
        if (lastPitch == -500.0f) {
            activity.lastTiltX = pitch;
            lastPitch = pitch;
        }
        float lastRoll = activity.lastTiltY;
        if (lastRoll == -500.0f) {
            activity.lastTiltY = roll;
            lastRoll = roll;
        }
        // The larger of the two angle changes drives emission. For example, pitch moving from 10
        // to 13 and roll from 5 to 6 gives max 3. With an emitDurationFactor of 100 that is 300,
        // unless maxEmitDuration is smaller.
        float max = Math.max(Math.abs(lastPitch - pitch), Math.abs(lastRoll - roll));
        // The stored angles are updated even when no particle system exists, so the next change is
        // measured from this reading.
        activity.lastTiltX = pitch;
        activity.lastTiltY = roll;
        ParticleSystem particles = activity.particleSystem;
        if (particles != null) {
            long duration = (long) (max * activity.emitDurationFactor);
            long maxDuration = activity.maxEmitDuration;
            if (duration > maxDuration) {
                duration = maxDuration;
            }
            particles.setEmitDuration(duration);
        }
    }

    @Override // app.selection.SelectionListener
    public void onEffectSelected(Object effect, Object position) {
        // A null effect is ignored. position must be an Integer index.
        if (effect != null) {
            TouchEffect touchEffect = (TouchEffect) effect;
            int index = (Integer) position;
            // The effect is reset before it is attached, so it starts from its initial state
            // rather than from an earlier use.
            touchEffect.reset();
            activity.scene.setTouchEffect(touchEffect);
            // The index is stored as a decimal string, under the key that the bottom sheet and
            // ParticleWallpaperEngine.applySettings read back.
            BitmapFileUtils.writeStringPreference(activity, "lastSelectedTouchEffectPref", index + "");
        }
    }

    @Override
    public void onDismiss() {
        // Types 1 to 4 each show a tooltip whose dismissal starts the next type. Any other type,
        // including 5, shows the last tooltip on the random button and hands off to
        // TabBoundsHelper.
        switch (this.type) {
            case 1: {
                ActivityApply activity2 = this.activity;
                View findViewById = activity2.findViewById(R.id.btTabStickers);
                ParticleDialogListener next = new ParticleDialogListener(activity2, 2);
                FeatureTooltipView a = new FeatureTooltipView(activity2, findViewById);
                a.gravity = 1;
                a.dismissType = 2;
                a.pointerType = 1;
                a.setTitle("Particles");
                a.setContentText("Decorations gallery");
                a.setTitleTextSize(14);
                a.setContentTextSize(12);
                a.dismissListener = next;
                a.show();
                return;
            }
            case 2: {
                ActivityApply activity3 = this.activity;
                View findViewById2 = activity3.findViewById(R.id.btAnimation);
                ParticleDialogListener next2 = new ParticleDialogListener(activity3, 3);
                FeatureTooltipView a2 = new FeatureTooltipView(activity3, findViewById2);
                a2.gravity = 1;
                a2.dismissType = 2;
                a2.pointerType = 1;
                a2.setTitle("Animations");
                a2.setContentText("Animations gallery");
                a2.setTitleTextSize(14);
                a2.setContentTextSize(12);
                a2.dismissListener = next2;
                a2.show();
                return;
            }
            case 3: {
                ActivityApply activity4 = this.activity;
                View findViewById3 = activity4.findViewById(R.id.btTouches);
                ParticleDialogListener next3 = new ParticleDialogListener(activity4, 4);
                FeatureTooltipView a3 = new FeatureTooltipView(activity4, findViewById3);
                a3.gravity = 1;
                a3.dismissType = 2;
                a3.pointerType = 1;
                a3.setTitle("Touch Effects");
                a3.setContentText("Magic touch effects");
                a3.setTitleTextSize(14);
                a3.setContentTextSize(12);
                a3.dismissListener = next3;
                a3.show();
                return;
            }
            case 4: {
                ActivityApply activity5 = this.activity;
                View findViewById4 = activity5.findViewById(R.id.btApplyLiveWall);
                ParticleDialogListener next4 = new ParticleDialogListener(activity5, 5);
                FeatureTooltipView a4 = new FeatureTooltipView(activity5, findViewById4);
                a4.gravity = 1;
                a4.dismissType = 2;
                a4.pointerType = 1;
                a4.setTitle("Apply");
                a4.setContentText("Activate your live wallpaper");
                a4.setTitleTextSize(14);
                a4.setContentTextSize(12);
                a4.dismissListener = next4;
                a4.show();
                return;
            }
            default: {
                ActivityApply activity6 = this.activity;
                ImageView imageView = activity6.randomButton;
                TabBoundsHelper last = new TabBoundsHelper(0);
                FeatureTooltipView a5 = new FeatureTooltipView(activity6, imageView);
                a5.gravity = 1;
                a5.dismissType = 2;
                a5.pointerType = 1;
                a5.setTitle("Random");
                a5.setContentText("Create Random Wallpaper");
                a5.setTitleTextSize(14);
                a5.setContentTextSize(12);
                a5.dismissListener = last;
                a5.show();
                return;
            }
        }
    }

    /**
     * The activity must already have its tooltip target buttons and randomButton set up before
     * onDismiss runs.
     */
    public ParticleDialogListener(ActivityApply activity, int type) {
        this.type = type;
        this.activity = activity;
    }
}
