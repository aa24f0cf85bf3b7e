/*
 * Single click listener for the ActivityApply screen, whose type picks one action. The actions
 * are: launch the system live wallpaper chooser for OpenGLES2WallpaperService, show an
 * interstitial and then open the particles viewer, open the particle chooser, switch between the
 * expanded and collapsed panels, build the touch effect bottom sheet, or randomize the wallpaper.
 * Touch effect selections flow from StickerIconAdapter through ForwardingCallback to a
 * ParticleDialogListener, which applies the effect and saves its index.
 */
package app.wallpaper;

import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import naveen.LovelyRose.liveWallpaper.myapplication.ActivityApply;
import naveen.LovelyRose.liveWallpaper.myapplication.OpenGLES2WallpaperService;
import naveen.LovelyRose.liveWallpaper.myapplication.R;
import app.adapters.StickerIconAdapter;
import app.callbacks.WallpaperCallback;
import app.dialogs.SheetButtonListener;
import app.dialogs.SheetDialog;
import app.dialogs.SheetStateCallback;
import app.imageutils.BitmapFileUtils;
import app.pipeline.ForwardingCallback;

// Click handler for ActivityApply's buttons, selected by type.
public final class MenuClickListener implements View.OnClickListener {
    public final int type;
    public final ActivityApply activity;

    public MenuClickListener(ActivityApply activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                try {
                    // The chooser is pre-selected to this app's wallpaper service. The result
                    // comes back to ActivityApply under REQUEST_LIVE_WALLPAPER.
                    ComponentName componentName = new ComponentName(activity, OpenGLES2WallpaperService.class);
                    Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                    intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, componentName);
                    activity.startActivityForResult(intent, ActivityApply.REQUEST_LIVE_WALLPAPER);
                    return;
                } catch (ActivityNotFoundException e) {
                    e.getMessage();
                    e.printStackTrace();
                    Toast.makeText(activity, "this device does not support live wallpaper !", Toast.LENGTH_SHORT).show();
                    return;
                }
            case 1:
                // ParticleDialogListener.onFinished ignores its type and opens
                // ActivityParticlesViewer with the activity's imagePath, so the viewer opens after
                // the interstitial.
                AdManager.showInterstitial(activity, new ParticleDialogListener(activity, 7));
                return;
            case 2:
                if (BitmapFileUtils.readIntPreference(activity, "lastSelectedParticlePref") != 0) {
                    activity.showParticleChooser();
                    return;
                } else {
                    activity.showParticleChooser();
                    return;
                }
            case 3:
                // Types 3 and 5 are mirror images: each shows one panel and hides the other.
                this.activity.expandedPanel.setVisibility(View.VISIBLE);
                this.activity.collapsedPanel.setVisibility(View.GONE);
                return;
            case 4: {
                // Type 6 makes no difference to onEffectSelected, which is the path this handler
                // is used on.
                ParticleDialogListener selectionHandler = new ParticleDialogListener(activity, 6);
                SheetDialog dialog = new SheetDialog(activity, 2132017455);
                dialog.cancelable = true;
                dialog.canceledOnTouchOutside = true;
                dialog.sheetCallback = new SheetStateCallback(dialog);
                dialog.getDelegate().requestWindowFeature(Window.FEATURE_NO_TITLE);
                // Edge-to-edge follows the theme's enableEdgeToEdge attribute and defaults to
                // false when the theme does not set it.
                dialog.edgeToEdgeEnabled = dialog.getContext().getTheme().obtainStyledAttributes(new int[]{R.attr.enableEdgeToEdge}).getBoolean(0, false);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_choose_effect2);
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialog.show();
                ((TextView) dialog.findViewById(R.id.tv_header)).setText("Choose Touch Effect");
                LinearLayoutManager layoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
                RecyclerView recyclerView = (RecyclerView) dialog.findViewById(R.id.rv_effects);
                recyclerView.setLayoutManager(layoutManager);
                ArrayList t = com.bumptech.glide.AppHelpers.touchEffects();
                // The saved touch effect index pre-selects the matching row, using the same key
                // that onEffectSelected writes.
                int readIntPreference = BitmapFileUtils.readIntPreference(activity, "lastSelectedTouchEffectPref");
                ForwardingCallback forwardingCallback = new ForwardingCallback(15, dialog, selectionHandler);
                StickerIconAdapter stickerIconAdapter = new StickerIconAdapter();
                stickerIconAdapter.items = t;
                stickerIconAdapter.selectedPosition = readIntPreference;
                stickerIconAdapter.context = activity;
                stickerIconAdapter.selectionListener = forwardingCallback;
                recyclerView.setAdapter(stickerIconAdapter);
                // The OK button is wired through SheetButtonListener. Selection itself is applied
                // through forwardingCallback, not by this button.
                dialog.findViewById(R.id.bt_ok).setOnClickListener(new SheetButtonListener(dialog, 1));
                return;
            }
            case 5:
                this.activity.collapsedPanel.setVisibility(View.VISIBLE);
                this.activity.expandedPanel.setVisibility(View.GONE);
                return;
            case 6:
                this.activity.randomizeWallpaper();
                // Starting at -360 degrees and animating to 0 over 700 ms spins the button one
                // full turn each time it is tapped.
                view.setRotation(-360.0f);
                view.animate().rotation(0.0f).setDuration(700L).start();
                return;
            default:
                AdManager.showInterstitial(activity, new WallpaperCallback(this, 16));
                return;
        }
    }
}
