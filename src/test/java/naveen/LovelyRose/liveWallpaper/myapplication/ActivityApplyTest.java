/*
 * Drives the live-wallpaper editor on Robolectric through an AppHost. Each test opens the editor,
 * either from the launcher hub or straight by intent, then works its buttons, dialogs, sliders,
 * drawer and back key. It checks the result twice: in the shared preferences file the screens
 * write, and in the editor's live scene and particle system. Choices are saved as strings, so
 * pref() reads them back as ints. open() marks the tour as seen, so only the test that enters
 * through the hub walks the tour. Views that react to touches are driven with tap(); others are
 * driven with clicks.
 */
package naveen.LovelyRose.liveWallpaper.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.SeekBar;
import android.widget.Switch;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.emitter.EmitterConfig;
import app.wallpaper.InterstitialLoadCallback;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import app.guide.GuideView;
import app.pipeline.FloatUtils;
import app.scene.Scene;
import grid.ParticleAdapter;
import com.google.android.material.navigation.NavigationView;
import naveen.LovelyRose.host.AppHost;

/** The live-wallpaper editor, reached from the hub: its tour, apply, choosers, settings, rating and drawer. */
@RunWith(RobolectricTestRunner.class)
public class ActivityApplyTest {
    /**
     * The Robolectric application, used for intents, strings and the preferences file.
     */
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * JUnit 4 makes a new test instance per method, so each test gets its own host and activity
     * stack.
     */
    final AppHost host = new AppHost();
    SharedPreferences prefs;

    @Before
    public void prefs() {
        // The tests read and seed the editor's choices in this one file; if the screens wrote
        // elsewhere, every pref() check would read the default 0.
        prefs = app.getSharedPreferences("IDFU.data", Context.MODE_PRIVATE);
    }

    /**
     * A missing key reads as "0", so an unset choice and choice 0 look alike. A non-numeric value
     * throws NumberFormatException and fails the test.
     */
    int pref(String key) {
        return Integer.parseInt(prefs.getString(key, "0"));
    }

    /** The editor as the hub's live-wallpaper button opens it, after the first run's tour. */
    ActivityApply open() {
        // commit() is synchronous, so the flag is on disk before the editor starts and reads it.
        // Without the flag the editor would run its tour.
        prefs.edit().putString("tutoShowed", "1").commit();
        host.start(new Intent(app, ActivityApply.class));
        // Idling lets the work posted during start run before the editor is read. The cast fails
        // with ClassCastException if another screen ended up on top.
        host.idle();
        return (ActivityApply) host.top();
    }

    /**
     * Only the decor view's direct children are searched. The method returns null once the tour
     * has removed its tooltip, which is what ends the loop in the hub test.
     */
    static GuideView tooltip(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof GuideView) {
                return (GuideView) decor.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Both events share the down time `now`, so the view sees one gesture: a press at (5, 5) in
     * its own coordinates and a release 50 ms later.
     */
    static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    @Test
    public void theHubOpensTheEditorWhoseTourAndApplyButtonWork() {
        // One second of looper time lets the hub finish starting before its button is clicked.
        host.start(AppHost.launcherIntent());
        host.run(Duration.ofSeconds(1));
        Activity top = host.click(naveen.LovelyRose.R.id.btnMyCreation);
        assertTrue(String.valueOf(top), top instanceof ActivityApply);
        ActivityApply apply = (ActivityApply) top;

        // first run: the controls show once laid out, and the tour walks through them
        List<String> titles = new ArrayList<>();
        // Each pass records the tooltip's first text, taps it and idles so the next step can
        // appear. The cap of 10 makes a tour that never ends fail the list check instead of
        // looping forever.
        for (GuideView guide; (guide = tooltip(apply)) != null && titles.size() < 10; host.idle()) {
            titles.add(AppHost.texts(guide).get(0));
            tap(guide);
        }
        assertEquals(Arrays.asList("Wallpapers", "Particles", "Animations", "Touch Effects", "Apply", "Random"), titles);
        assertEquals(View.VISIBLE, apply.contentLayout.getVisibility());
        // Finishing the tour saves the flag, so later starts skip it.
        assertEquals(1, pref("tutoShowed"));

        // a device without the live-wallpaper picker
        shadowOf(app).checkActivities(true);
        // With checkActivities(true), Robolectric refuses to start an intent that no activity
        // resolves. The apply button then takes its no-picker path and shows the toast.
        host.click(R.id.btApplyLiveWall);
        assertEquals("this device does not support live wallpaper !", AppHost.toast());

        // the system's picker opens on this wallpaper, and comes back with it set
        IntentFilter filter = new IntentFilter(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
        // The picker is registered for ACTION_CHANGE_LIVE_WALLPAPER in the default category, so
        // the next click's intent resolves to it.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        ComponentName picker = new ComponentName("com.android.wallpaper.livepicker", "com.android.wallpaper.livepicker.LiveWallpaperChange");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(picker);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(picker, filter);
        host.click(R.id.btApplyLiveWall);
        // Checking is turned off again so the rest of the test starts activities normally.
        shadowOf(app).checkActivities(false);
        // lastOutside() is the last intent started for a result outside the app.
        org.robolectric.shadows.ShadowActivity.IntentForResult asked = host.lastOutside();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, asked.intent.getAction());
        assertEquals(101, asked.requestCode);
        // The picker is pointed at this app's own wallpaper service.
        assertEquals(new ComponentName(app, OpenGLES2WallpaperService.class),
                asked.intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
        // Answering RESULT_OK with no data is enough for the editor to report the wallpaper as
        // applied.
        host.answer(asked, Activity.RESULT_OK, null);
        assertEquals(app.getString(R.string.wall_applied), AppHost.toast());
    }

    @Test
    public void theParticlesButtonOpensTheViewerAndTheTappedPresetBecomesTheWallpapers() {
        // Seeding a wallpaper choice makes the editor open on a picture from the wallpapers asset
        // folder, which the prefix check relies on.
        prefs.edit().putString("lastSelectedWallpaperPref", "2").commit();
        ActivityApply apply = open();
        String picture = apply.imagePath;
        assertTrue(picture, picture.startsWith("wallpapers/"));

        // The particles tab opens the viewer and hands it the editor's current picture.
        Activity viewer = host.click(R.id.btTabStickers);
        assertTrue(String.valueOf(viewer), viewer instanceof ActivityParticlesViewer);
        assertEquals(picture, viewer.getIntent().getStringExtra("imagePath"));
        RecyclerView tiles = viewer.findViewById(R.id.recyclerView);
        // The viewer lists eight presets.
        assertEquals(8, tiles.getAdapter().getItemCount());
        assertEquals(picture, ((ParticleAdapter) tiles.getAdapter()).imagePath);
        // The preset's name is read before the tap, to compare with the scene the editor rebuilds.
        String chosen = ((Scene) ((ParticleAdapter) tiles.getAdapter()).items.get(3)).name;

        // findViewHolderForAdapterPosition returns null unless the list has been laid out, which
        // the host's start has done here.
        tiles.findViewHolderForAdapterPosition(3).itemView.performClick();
        // assertSame shows that the viewer finished and the same editor instance resumed; a new
        // editor would fail the check.
        Activity back = host.idle();
        assertSame(apply, back);
        assertEquals(3, pref("lastSelectedParticlePref"));
        assertEquals(chosen, apply.scene.name);
    }

    @Test
    public void theChoicesAreSavedAndRebuildThePreviewAsTheWallpaperWill() {
        // No choices are seeded, so the editor opens on its defaults.
        ActivityApply apply = open();
        Scene first = apply.scene;

        // touch effects: a bottom sheet; the picked one is saved and set on the preview
        host.click(R.id.btTouches);
        // The touch-effect chooser is the latest dialog shown.
        android.app.Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView effects = sheet.findViewById(R.id.rv_effects);
        // the sheet's window isn't laid out on Robolectric: its list is, as a screen would
        effects.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        // Measuring and laying out the list at 480 by 800 creates its view holders; without it
        // position 2 would have no holder to click.
        effects.layout(0, 0, 480, 800);
        // Picking position 2 both saves the index and sets the effect on the preview scene.
        effects.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(2, pref("lastSelectedTouchEffectPref"));
        assertEquals("Magic trail", apply.scene.touchEffect.name);
        // OK closes the sheet; the choice was already applied on the tap.
        sheet.findViewById(R.id.bt_ok).performClick();
        assertFalse(sheet.isShowing());

        // animations: the behaviour files; "Rise" makes the particles come from the bottom
        host.click(R.id.btAnimation);
        // The animation chooser is an AlertDialog whose list items are the behaviour names.
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = chooser.getListView();
        assertEquals("Rise", list.getAdapter().getItem(2));
        // performItemClick(view, position, id) is given 2 for both position and id.
        list.performItemClick(list.getChildAt(2), 2, 2);
        assertEquals(2, pref("lastSelectedBehaviorPref"));
        // A behaviour change builds a new Scene object rather than editing the old one.
        assertNotSame(first, apply.scene);
        assertEquals(EmitterConfig.AREA_BOTTOM, apply.particleSystem.config.area);

        // the sliders and switches: saved, and the preview follows
        String update = prefs.getString("updateWallpaper", "");
        ((SeekBar) apply.findViewById(R.id.apply_seek_bar_3)).setProgress(10);
        ((SeekBar) apply.findViewById(R.id.apply_seek_bar)).setProgress(33);
        ((SeekBar) apply.findViewById(R.id.apply_seek_bar_2)).setProgress(90);
        // The asserts map the sliders: seek bar 3 is speed, the unnumbered one is count, seek bar
        // 2 is size. Progress 10 gives speed 0.4, progress 33 gives count 33, and progress 90
        // gives size 1.2.
        assertEquals(10, pref("speed"));
        assertEquals(0.4f, apply.particleSystem.speed, 1e-6);
        assertEquals(33, pref("count"));
        assertEquals(33, apply.particleSystem.count);
        assertEquals(1.2f, apply.particleSystem.size, 1e-6);
        ((Switch) apply.findViewById(R.id.apply_switch_2)).performClick();
        // One border switch turns on both the horizontal and the vertical border.
        assertEquals(1, pref("border"));
        assertTrue(apply.particleSystem.horizontalBorder && apply.particleSystem.verticalBorder);
        // The updateWallpaper value changes. The service test shows that a write to this key makes
        // a running wallpaper rebuild.
        assertNotEquals(update, prefs.getString("updateWallpaper", ""));
        ((Switch) apply.findViewById(R.id.apply_switch)).performClick();
        // Idling lets work posted by the switch run before the checks.
        host.idle();
        // With glitter on, the particles are hidden and touches are ignored.
        assertEquals(1, pref("glitterSwitch"));
        assertFalse(apply.scene.touchEnabled);
        assertFalse(apply.particleSystem.visible);

        // random: any preset, picture, animation and touch effect, shown at once, and a pop at normal speed
        host.click(R.id.btRandom);
        // 300 ms of looper time lets the random choice and its sound run. A playback rate of 1 is
        // normal speed.
        host.run(Duration.ofMillis(300));
        assertEquals(1f, shadowOf(apply.soundPool).getResourcePlaybacks(R.raw.wall_pop).get(0).rate, 0f);
        // The expected values are read from whatever random saved, so the test holds for any pick.
        assertEquals(((Scene) com.bumptech.glide.AppHelpers.particlePresets().get(pref("lastSelectedParticlePref"))).name, apply.scene.name);
        assertEquals("wallpapers/" + FloatUtils.listAppAssets("wallpapers").get(pref("lastSelectedWallpaperPref")), apply.imagePath);

        // the settings panel opens and closes
        host.click(R.id.apply_image_view_8);
        // The settings icon swaps the collapsed panel for the expanded one, and the close icon
        // swaps them back.
        assertEquals(View.VISIBLE, apply.expandedPanel.getVisibility());
        assertEquals(View.GONE, apply.collapsedPanel.getVisibility());
        host.click(R.id.apply_image_view_7);
        assertEquals(View.GONE, apply.expandedPanel.getVisibility());
        assertEquals(View.VISIBLE, apply.collapsedPanel.getVisibility());
    }

    @Test
    public void theDrawerLeadsOnAndBackAsksForARatingOnce() {
        ActivityApply apply = open();
        // (the drawer slides open as it is drawn, which Robolectric doesn't do: its items are tapped here)
        NavigationView drawer = apply.findViewById(R.id.nav_view);
        // performIdentifierAction runs the item's selection handler without the drawer being
        // drawn.
        drawer.getMenu().performIdentifierAction(R.id.nav_action, 0);
        assertTrue(String.valueOf(host.idle()), host.top() instanceof ActivityStaticWallpapers);
        // Finishing the gallery must bring back the same editor instance.
        host.top().finish();
        assertSame(apply, host.idle());
        drawer.getMenu().performIdentifierAction(R.id.nav_share, 0);
        host.idle();
        // The share intent is wrapped in a chooser; the real message is its EXTRA_INTENT.
        Intent shared = host.lastOutside().intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + app.getPackageName()));
        // No browser is registered here, so the privacy item finds no app and reports it.
        drawer.getMenu().performIdentifierAction(R.id.nav_privacy, 0);
        assertEquals("no app found", AppHost.toast());

        // back: the rating dialog; a low rating thanks, and the screen closes
        apply.onBackPressed();
        // The first back press shows the rating dialog instead of closing.
        android.app.Dialog rate = ShadowDialog.getLatestDialog();
        RatingBar stars = rate.findViewById(R.id.rate_us_layout_rating_bar);
        // A rating of 2 counts as low: it thanks the user, saves rated as 1 and closes the editor.
        stars.setRating(2);
        assertEquals(app.getString(R.string.str_like), AppHost.toast());
        assertEquals(1, pref("rated"));
        host.idle();
        assertTrue(apply.isFinishing());

        // rated: back leaves at once; a high rating (by the user) opens the store
        ActivityApply again = open();
        // Once rated is saved, back closes the editor with no dialog.
        again.onBackPressed();
        assertTrue(again.isFinishing());
        host.idle();
        // Removing the flag brings the dialog back for the third editor.
        prefs.edit().remove("rated").commit();
        ActivityApply third = open();
        third.onBackPressed();
        RatingBar five = ShadowDialog.getLatestDialog().findViewById(R.id.rate_us_layout_rating_bar);
        // setRating reports fromUser as false, so the listener is called directly with true, as a
        // real touch would. Five stars opens the store page.
        five.getOnRatingBarChangeListener().onRatingChanged(five, 5f, true);
        assertEquals(android.net.Uri.parse("market://details?id=" + app.getPackageName()), shadowOf(third).getNextStartedActivity().getData());
    }

    @Test
    public void aShownInterstitialIsDroppedSoTheNextTapGoesStraightOn() {
        open();
        // A one-element array lets the inner class count the shows.
        int[] shows = {0};
        // Passing a loaded ad to the load callback makes it the app's pending interstitial. Its
        // show() reports dismissal at once, as if the user had closed it.
        new InterstitialLoadCallback().onAdLoaded(new InterstitialAd() {
            FullScreenContentCallback callback;

            @Override
            public void show(Activity activity) {
                shows[0]++;
                callback.onAdDismissedFullScreenContent();
            }

            @Override
            public void setFullScreenContentCallback(FullScreenContentCallback callback) {
                this.callback = callback;
            }
        });
        // Two trips to the viewer: both must arrive, and only the first may show the ad.
        for (int i = 0; i < 2; i++) {
            assertTrue(host.click(R.id.btTabStickers) instanceof ActivityParticlesViewer);
            host.top().finish();
            host.idle();
        }
        assertEquals(1, shows[0]);
    }
}
