/*
 * Builds the live-wallpaper preview from saved settings and keeps it in step with them. onCreate
 * writes first-start defaults, fills the controls from the preferences and wires each button to a
 * shared listener class told apart by index. onResume clears builtFrom and calls refreshPreview,
 * which rebuilds the scene through buildScene only when the particle, wallpaper, behaviour or
 * glitter choice changed, then copies speed, size, count and border onto the particle system and
 * stamps "updateWallpaper". The scene is shared with previewView; a new one is handed to the view
 * before the old one is disposed. The tilt sensor is registered in onResume and unregistered in
 * onPause, with its paused flag marking that it is registered.
 */
package naveen.LovelyRose.liveWallpaper.myapplication;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.hardware.SensorManager;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import java.io.File;
import java.util.ArrayList;
import java.util.Random;

import app.callbacks2.ToolCallbackDispatcher;
import app.imageutils.BitmapFileUtils;
import app.pipeline.FloatUtils;
import app.resources.WallpaperPicture;
import app.scene.BackgroundLayer;
import app.scene.ParticleSystem;
import app.scene.Scene;
import app.sprite.SceneNode;
import app.touch.TouchEffect;
import app.wallpaper.LayoutListener;
import app.wallpaper.MenuClickListener;
import app.wallpaper.ParticleDialogListener;
import app.wallpaper.RateDismissListener;
import app.wallpaper.RatingChangeListener;
import app.wallpaper.SeekBarListener;
import app.wallpaper.SwitchListener;
import app.wallpaper.TiltSensorListener;
import app.wallpaper.WallpaperCountDownTimer;
import imaging.BitmapLoader;
import naveen.LovelyRose.liveWallpaper.UEnginePackage.Views.LiveWallpaperViewUgl;

/**
 * The live-wallpaper editor: a preview of the live wallpaper over its picture, buttons for the wallpapers, particle,
 * animation and touch-effect choosers, random and apply, a settings panel (speed, count, size, glitter, border) and a
 * drawer. Every choice is saved in the IDFU.data preferences that the wallpaper service reads, and "updateWallpaper"
 * is written so a running wallpaper rebuilds itself.
 */
public class ActivityApply extends AppCompatActivity {
    public static final String PREFS = "IDFU.data";
    /**
     * onActivityResult only reacts to a successful result carrying this request code.
     */
    public static final int REQUEST_LIVE_WALLPAPER = 101;

    /** The picture under the particles: an asset path ("wallpapers/a.jpg"), the user's own picture file, or "". */
    public String imagePath = "";
    public View contentLayout;
    public View loadingView;
    public View expandedPanel;
    public View collapsedPanel;
    public ImageView randomButton;
    public LiveWallpaperViewUgl previewView;
    public DrawerLayout drawerLayout;
    /** The preview scene and its particle system. */
    public Scene scene;
    /**
     * The particle system of the shown scene; null when the preset has none, and then
     * applySettings changes nothing.
     */
    public ParticleSystem particleSystem;
    /** The last tilt reading (-500: none yet), and how it turns into bursts of particles. */
    public float lastTiltX = -500f;
    public float lastTiltY = -500f;
    /** Milliseconds of burst per degree the phone turned since the last reading, at most maxEmitDuration. */
    public float emitDurationFactor = 300f;
    public long maxEmitDuration = 200L;
    public TiltSensorListener tiltSensor;
    public SoundPool soundPool;
    public int soundId;
    /**
     * Read from "glitterSwitch" in onCreate and part of the key refreshPreview compares, so
     * toggling it forces a rebuild.
     */
    public boolean glitterEnabled;
    /** What the preview scene was built from: particle, wallpaper, behaviour, glitter. */
    String builtFrom;
    /**
     * Bound to the main looper; setGlitterEnabled posts the rebuild here.
     */
    final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply);
        // Runs before the seek bars read their values, so on a first start they show speed 70,
        // count 20 and size 70.
        writeDefaults();

        contentLayout = findViewById(R.id.apply_linear_layout);
        loadingView = findViewById(R.id.loading_view);
        expandedPanel = findViewById(R.id.apply_linear_layout_2);
        collapsedPanel = findViewById(R.id.apply_linear_layout_3);
        randomButton = findViewById(R.id.btRandom);
        previewView = findViewById(R.id.live_wallpaper_view_ugl);
        drawerLayout = findViewById(R.id.drawer_layout);

        // Each button gets its own MenuClickListener; the second argument, 0 to 7, tells them
        // apart.
        findViewById(R.id.btApplyLiveWall).setOnClickListener(new MenuClickListener(this, 0));
        findViewById(R.id.btTabStickers).setOnClickListener(new MenuClickListener(this, 1));
        findViewById(R.id.btAnimation).setOnClickListener(new MenuClickListener(this, 2));
        findViewById(R.id.apply_image_view_8).setOnClickListener(new MenuClickListener(this, 3));
        findViewById(R.id.btTouches).setOnClickListener(new MenuClickListener(this, 4));
        findViewById(R.id.apply_image_view_7).setOnClickListener(new MenuClickListener(this, 5));
        randomButton.setOnClickListener(new MenuClickListener(this, 6));
        findViewById(R.id.apply_linear_layout_8).setOnClickListener(new MenuClickListener(this, 7));
        findViewById(R.id.image_view_2).setOnClickListener(view -> drawerLayout.openDrawer(Gravity.START));
        // the drawer's privacy, wallpapers and share items
        ((NavigationView) findViewById(R.id.nav_view)).setNavigationItemSelectedListener(new ToolCallbackDispatcher(this, 0));

        // saved values first, listeners after, so setting them writes nothing
        SeekBar speed = findViewById(R.id.apply_seek_bar_3);
        SeekBar count = findViewById(R.id.apply_seek_bar);
        SeekBar size = findViewById(R.id.apply_seek_bar_2);
        speed.setProgress(BitmapFileUtils.readIntPreference(this, "speed"));
        count.setProgress(BitmapFileUtils.readIntPreference(this, "count"));
        size.setProgress(BitmapFileUtils.readIntPreference(this, "size"));
        speed.setOnSeekBarChangeListener(new SeekBarListener(this, 0));
        count.setOnSeekBarChangeListener(new SeekBarListener(this, 1));
        size.setOnSeekBarChangeListener(new SeekBarListener(this, 2));
        Switch glitter = findViewById(R.id.apply_switch);
        Switch border = findViewById(R.id.apply_switch_2);
        // Read before onResume so the first buildScene already honours the saved glitter choice.
        glitterEnabled = BitmapFileUtils.readIntPreference(this, "glitterSwitch") == 1;
        glitter.setChecked(glitterEnabled);
        border.setChecked(BitmapFileUtils.readIntPreference(this, "border") == 1);
        glitter.setOnCheckedChangeListener(new SwitchListener(this, 0));
        border.setOnCheckedChangeListener(new SwitchListener(this, 1));

        // At most two sounds play at once.
        soundPool = new SoundPool.Builder().setMaxStreams(2).setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME).setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build()).build();
        // SoundPool loads asynchronously; the id is returned at once, before the sound can play.
        soundId = soundPool.load(this, R.raw.wall_pop, 1);

        tiltSensor = new TiltSensorListener(this);
        // Tilt readings are passed to a ParticleDialogListener built with index 0.
        tiltSensor.callback = new ParticleDialogListener(this, 0);

        if (BitmapFileUtils.readIntPreference(this, "tutoShowed") != 1) {
            // the first time, the controls show once laid out, with the guided tour
            findViewById(R.id.apply_image_view).getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(this, 0));
        } else {
            // On later starts the controls show at once; the tour's layout listener is not added.
            contentLayout.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
        }
    }

    /** First start: the settings the seek bars and the engine start from, and this screen's size. */
    void writeDefaults() {
        SharedPreferences preferences = getSharedPreferences(PREFS, MODE_PRIVATE);
        // Each default is written only when the key is missing, so values the user set survive.
        if (!preferences.contains("speed")) {
            BitmapFileUtils.writeStringPreference(this, "speed", "70");
        }
        if (!preferences.contains("size")) {
            BitmapFileUtils.writeStringPreference(this, "size", "70");
        }
        if (!preferences.contains("count")) {
            BitmapFileUtils.writeStringPreference(this, "count", "20");
        }
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Stored as the shorter and longer side, so rotation doesn't swap them: 2400 by 1080 in
        // landscape saves width 1080 and height 2400.
        BitmapFileUtils.writeStringPreference(this, "screenWidth", Math.min(metrics.widthPixels, metrics.heightPixels) + "");
        BitmapFileUtils.writeStringPreference(this, "screenHeight", Math.max(metrics.widthPixels, metrics.heightPixels) + "");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // the particles viewer and the wallpaper screens may have changed the choice
        builtFrom = null;
        // The scene is built before the GL thread resumes, so the first frame already has it.
        refreshPreview();
        // GLSurfaceView must be told of resume and pause so its render thread restarts and stops.
        previewView.onResume();
        // The sensor is null where the device lacks one; then nothing is registered and onPause
        // skips unregistering.
        if (tiltSensor.sensor != null) {
            tiltSensor.sensorManager.registerListener(tiltSensor, tiltSensor.sensor, SensorManager.SENSOR_DELAY_UI);
            tiltSensor.paused = true;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        previewView.onPause();
        if (tiltSensor.paused) {
            tiltSensor.sensorManager.unregisterListener(tiltSensor);
            tiltSensor.paused = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The view drops and releases the scene before it is disposed here.
        previewView.setScene(null);
        if (scene != null) {
            scene.dispose();
            scene = null;
        }
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
    }

    static int index(int saved, int size) {
        // Clamps a saved index into the list: saved 7 with 5 items gives 4, saved -1 gives 0, and
        // an empty list gives 0.
        return size <= 0 ? 0 : Math.max(0, Math.min(size - 1, saved));
    }

    /** Rebuilds the preview from the saved settings and tells a running wallpaper to do the same. */
    public void refreshPreview() {
        int particle = BitmapFileUtils.readIntPreference(this, "lastSelectedParticlePref");
        int wallpaper = BitmapFileUtils.readIntPreference(this, "lastSelectedWallpaperPref");
        int behavior = BitmapFileUtils.readIntPreference(this, "lastSelectedBehaviorPref");
        // For example "3/0/2/false"; any change in one of the four parts makes it differ from
        // builtFrom.
        String key = particle + "/" + wallpaper + "/" + behavior + "/" + glitterEnabled;
        // Only the settings are reapplied when the key is unchanged, so moving a seek bar doesn't
        // rebuild the scene.
        if (scene == null || !key.equals(builtFrom)) {
            buildScene(particle, wallpaper, behavior);
            builtFrom = key;
        }
        applySettings();
        // A fresh timestamp each call, so the stored value always changes.
        BitmapFileUtils.writeStringPreference(this, "updateWallpaper", System.currentTimeMillis() + "");
    }

    void buildScene(int particle, int wallpaper, int behavior) {
        ArrayList<String> wallpapers = FloatUtils.listAppAssets("wallpapers");
        ArrayList<String> behaviors = FloatUtils.listAppAssets("particleBehaviors");
        ArrayList presets = com.bumptech.glide.AppHelpers.particlePresets();
        Scene built = (Scene) presets.get(index(particle, presets.size()));
        // Uses the view's size, or the display's before layout, and never less than 1 in either
        // direction.
        SceneNode bounds = new SceneNode(0, 0, Math.max(1, previewView.getWidth() > 0 ? previewView.getWidth()
                : getResources().getDisplayMetrics().widthPixels), Math.max(1, previewView.getHeight() > 0
                ? previewView.getHeight() : getResources().getDisplayMetrics().heightPixels));
        built.setScreenSize(bounds);
        Bitmap picture;
        String label = "";
        // Wallpaper index -1, or no wallpaper assets, means the default picture; imagePath points
        // at the user's own file only if it exists, else "".
        if (wallpaper == -1 || wallpapers == null || wallpapers.isEmpty()) {
            picture = WallpaperPicture.loadDefaultWallpaper(this);
            File custom = WallpaperPicture.customWallpaperFile(this);
            imagePath = custom.isFile() ? custom.getPath() : "";
        } else {
            // The asset name also serves as the glitter label below; it stays "" for the default
            // picture.
            label = wallpapers.get(index(wallpaper, wallpapers.size()));
            imagePath = "wallpapers/" + label;
            picture = BitmapLoader.getBitmapFromAsset(this, imagePath);
        }
        BackgroundLayer background = new BackgroundLayer(com.bumptech.glide.AppHelpers.texture(picture), bounds);
        background.attach(built.renderState);
        synchronized (built.layers) {
            // Inserted at position 0 so the picture comes before the preset's own layers, under
            // the lock of the list itself.
            built.layers.add(0, background);
        }
        ParticleSystem system = built.getParticleSystem();
        // The saved animation is applied only when the preset has a particle system and animation
        // files exist.
        if (system != null && behaviors != null && !behaviors.isEmpty()) {
            com.bumptech.glide.EffectHelpers.applyParticleBehavior("particleBehaviors", behaviors.get(index(behavior, behaviors.size())), system);
        }
        ArrayList effects = com.bumptech.glide.AppHelpers.touchEffects();
        TouchEffect effect = (TouchEffect) effects.get(index(BitmapFileUtils.readIntPreference(this, "lastSelectedTouchEffectPref"), effects.size()));
        // The touch effect is reset before being attached to the new scene.
        effect.reset();
        built.setTouchEffect(effect);
        if (glitterEnabled) {
            // as on the wallpaper: glitter instead of particles, and no touch effect
            com.bumptech.glide.AppHelpers.addGlitter(built, label, this);
            if (system != null) {
                // With glitter on, the particles stay hidden and touches are switched off.
                system.visible = false;
            }
            built.touchEnabled = false;
        } else if (system != null) {
            // the particles come in a moment after the picture
            system.visible = false;
            // Particles start hidden and the countdown timer is handed the system.
            new WallpaperCountDownTimer(system).start();
        }
        // Marked initialized only after every layer and effect is attached.
        built.initialized = true;
        Scene old = scene;
        scene = built;
        particleSystem = system;
        // The new scene reaches the view first; the view releases the old one, and it is then
        // disposed here.
        previewView.setScene(built);
        if (old != null) {
            old.dispose();
        }
    }

    /** Speed, size, count and border from the saved settings, as the engine applies them. */
    void applySettings() {
        ParticleSystem system = particleSystem;
        if (system == null) {
            return;
        }
        // Progress 0 to 100 becomes a factor from 0.3 to 1.3: the default 70 gives (70 + 30) / 100
        // = 1.0.
        system.speed = (BitmapFileUtils.readIntPreference(this, "speed") + 30f) / 100f;
        system.size = (BitmapFileUtils.readIntPreference(this, "size") + 30f) / 100f;
        // Count is used as stored, without scaling.
        system.count = BitmapFileUtils.readIntPreference(this, "count");
        boolean border = BitmapFileUtils.readIntPreference(this, "border") == 1;
        // One switch sets both borders.
        system.horizontalBorder = border;
        system.verticalBorder = border;
    }

    /** Glitter on or off (the switch saves the setting just after this, so the rebuild waits a moment). */
    public void setGlitterEnabled(boolean enabled) {
        glitterEnabled = enabled;
        // Posted rather than called, so the rebuild runs after the switch's listener has saved the
        // value.
        handler.post(this::refreshPreview);
    }

    /** A random particle preset, wallpaper, animation and touch effect, with a sound. */
    public void randomizeWallpaper() {
        Random random = new Random();
        ArrayList<String> wallpapers = FloatUtils.listAppAssets("wallpapers");
        ArrayList<String> behaviors = FloatUtils.listAppAssets("particleBehaviors");
        BitmapFileUtils.writeStringPreference(this, "lastSelectedParticlePref", random.nextInt(com.bumptech.glide.AppHelpers.particlePresets().size()) + "");
        // With no wallpaper or animation assets the saved choice is left as it was.
        if (wallpapers != null && !wallpapers.isEmpty()) {
            BitmapFileUtils.writeStringPreference(this, "lastSelectedWallpaperPref", random.nextInt(wallpapers.size()) + "");
        }
        if (behaviors != null && !behaviors.isEmpty()) {
            BitmapFileUtils.writeStringPreference(this, "lastSelectedBehaviorPref", random.nextInt(behaviors.size()) + "");
        }
        BitmapFileUtils.writeStringPreference(this, "lastSelectedTouchEffectPref", random.nextInt(com.bumptech.glide.AppHelpers.touchEffects().size()) + "");
        // The changed indices make the key differ, so the preview is rebuilt; the timer is then
        // started with this activity.
        refreshPreview();
        new WallpaperCountDownTimer(this).start();
    }

    /** The animations chooser: how the particles appear and move (the files of assets/particleBehaviors). */
    public void showParticleChooser() {
        final ArrayList<String> behaviors = FloatUtils.listAppAssets("particleBehaviors");
        // Without animation files no dialog is shown.
        if (behaviors == null || behaviors.isEmpty()) {
            return;
        }
        String[] names = new String[behaviors.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = behaviorName(behaviors.get(i));
        }
        // A saved index past the list selects its last item.
        int selected = index(BitmapFileUtils.readIntPreference(this, "lastSelectedBehaviorPref"), names.length);
        new AlertDialog.Builder(this)
                .setTitle(R.string.wall_choose_animation)
                .setSingleChoiceItems(names, selected, (dialog, which) -> {
                    // Saved before refreshPreview so the rebuild picks the new animation.
                    BitmapFileUtils.writeStringPreference(this, "lastSelectedBehaviorPref", which + "");
                    refreshPreview();
                    dialog.dismiss();
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /** "02_fall.json" reads "Fall". */
    static String behaviorName(String file) {
        String name = file;
        // Only a dot after the first character ends the name, so ".json" keeps its dot.
        int dot = name.lastIndexOf('.');
        if (dot > 0) {
            name = name.substring(0, dot);
        }
        int underscore = name.indexOf('_');
        // A trailing underscore is kept: "a_" stays "a_" and returns "A ".
        if (underscore >= 0 && underscore + 1 < name.length()) {
            name = name.substring(underscore + 1);
        }
        // "my_slow_rain.json" becomes "slow_rain", then "slow rain", and returns "Slow rain".
        name = name.replace('_', ' ');
        return name.isEmpty() ? file : Character.toUpperCase(name.charAt(0)) + name.substring(1);
    }

    /** The drawer's wallpapers item: the HD wallpapers gallery (closeDrawer: the drawer closes first). */
    public void handleNavAction(boolean closeDrawer, ActivityApply activity) {
        // Works on the activity passed in, not on this one.
        if (closeDrawer && activity.drawerLayout != null) {
            activity.drawerLayout.closeDrawer(Gravity.START);
        }
        activity.startActivity(new Intent(activity, ActivityStaticWallpapers.class));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_LIVE_WALLPAPER && resultCode == Activity.RESULT_OK) {
            Toast.makeText(this, R.string.wall_applied, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first, then shows the rate dialog while "rated" is not 1, and
        // only then leaves.
        if (drawerLayout != null && drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
            return;
        }
        if (BitmapFileUtils.readIntPreference(this, "rated") != 1) {
            showRateDialog();
            return;
        }
        super.onBackPressed();
    }

    /** The rate-us dialog; leaving it in any way leaves the screen. */
    public Dialog showRateDialog() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.rate_us_layout);
        ((RatingBar) dialog.findViewById(R.id.rate_us_layout_rating_bar)).setOnRatingBarChangeListener(new RatingChangeListener(this, dialog));
        dialog.findViewById(R.id.rate_us_layout_button).setOnClickListener(new RateDismissListener(this, dialog));
        dialog.findViewById(R.id.image_view_7).setOnClickListener(view -> dialog.dismiss());
        // Every way of closing the dialog, including its close image, ends in finish().
        dialog.setOnDismissListener(d -> finish());
        dialog.show();
        return dialog;
    }
}
