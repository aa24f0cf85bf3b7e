/*
 * Runs the live wallpaper as the system would. The test binds OpenGLES2WallpaperService, attaches
 * an engine through its binder, and makes the surface callbacks that Robolectric's window session
 * does not. The renderer then draws frame by frame into a GlStandIn, which records texture
 * uploads, draw calls and translations. The tests check the scene built from the seeded
 * preferences, touches sent through the system-side engine, rebuilds when updateWallpaper is
 * written or the surface turns, and the tilt sensor's single listener. Each test must bind before
 * using systemSide.
 */
package naveen.LovelyRose.liveWallpaper.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Binder;
import android.os.Looper;
import android.os.SystemClock;
import android.service.wallpaper.IWallpaperConnection;
import android.service.wallpaper.IWallpaperEngine;
import android.service.wallpaper.IWallpaperService;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;


import app.scene.BackgroundLayer;
import app.scene.ParticleSystem;
import app.scene.Scene;
import app.wallpaper.GlRenderer;
import helpers.WallpaperEngine;
import naveen.LovelyRose.host.AppHost;
import sprites.Particle;

/** The live wallpaper as the system runs it: bound, attached, given a surface, drawn frame by frame, touched, rebuilt. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperServiceTest {
    /**
     * Kept across bind() calls, so a test can set up the service's sensors before binding.
     */
    OpenGLES2WallpaperService service;
    /**
     * The engine as the system holds it, used to send pointer events and to destroy it.
     */
    IWallpaperEngine systemSide;
    SharedPreferences prefs;

    @Before
    public void prefs() {
        // Every test starts from these choices: preset 2, wallpaper 1, touch effect 0, behaviour
        // 2, speed 20, size 50, count 10 and borders on. The asserts below show they give Snow,
        // speed 0.5, size 0.8 and count 10.
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("IDFU.data", Context.MODE_PRIVATE);
        prefs.edit().putString("lastSelectedParticlePref", "2").putString("lastSelectedWallpaperPref", "1")
                .putString("lastSelectedTouchEffectPref", "0").putString("lastSelectedBehaviorPref", "2")
                .putString("speed", "20").putString("size", "50").putString("count", "10").putString("border", "1").commit();
    }

    /** Binds the service and attaches an engine the way the system's wallpaper manager does, then gives it a surface. */
    WallpaperEngine bind(int width, int height) throws Exception {
        // An existing service is reused, so sensors added to it before binding are seen.
        if (service == null) {
            service = Robolectric.setupService(OpenGLES2WallpaperService.class);
        }
        // A one-element array works as an out-parameter; the connection's attachEngine fills it.
        IWallpaperEngine[] systemSide = new IWallpaperEngine[1];
        WallpaperEngine engine = attach(service, systemSide, width, height);
        this.systemSide = systemSide[0];
        return engine;
    }

    static WallpaperEngine attach(OpenGLES2WallpaperService service, IWallpaperEngine[] systemSide, int width, int height) throws Exception {
        // The service is bound with the wallpaper service action and wrapped as the system's
        // binder interface.
        IWallpaperService binder = IWallpaperService.Stub.asInterface(service.onBind(new Intent(WallpaperService.SERVICE_INTERFACE)));
        // The connection only records the engine it is given; its other callbacks do nothing.
        binder.attach(new IWallpaperConnection.Stub() {
            @Override public void attachEngine(IWallpaperEngine engine, int displayId) { systemSide[0] = engine; }
            @Override public void engineShown(IWallpaperEngine engine) { }
            @Override public android.os.ParcelFileDescriptor setWallpaper(String name) { return null; }
            @Override public void onWallpaperColorsChanged(android.app.WallpaperColors colors, int displayId) { }
            @Override public void onLocalWallpaperColorsChanged(android.graphics.RectF area, android.app.WallpaperColors colors, int displayId) { }
        }, new Binder(), WindowManager.LayoutParams.TYPE_WALLPAPER, false, width, height, new Rect(), 0, 1, null);
        // Idling the main looper lets the posted attach run before service.engine is read.
        shadowOf(Looper.getMainLooper()).idle();
        WallpaperEngine engine = service.engine;
        assertNotNull("the service made no engine", engine);
        assertNotNull("the engine made no GL view", engine.glView);
        // Robolectric's window session gives no real surface: the framework's surface callbacks are made here
        SurfaceHolder holder = engine.getSurfaceHolder();
        // Created comes before changed, the order the framework uses, so the engine has a surface
        // before it learns its size.
        engine.onSurfaceCreated(holder);
        engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, width, height);
        return engine;
    }

    static GlStandIn startGl(GlRenderer renderer, int width, int height) {
        // Drives the renderer's own surface callbacks with the recorder's GL10 and returns the
        // recorder for inspection.
        GlStandIn gpu = new GlStandIn();
        renderer.onSurfaceCreated(gpu.gl, null);
        renderer.onSurfaceChanged(gpu.gl, width, height);
        return gpu;
    }

    @Test
    public void theSystemRunsTheWallpaperOfTheSavedChoices() throws Exception {
        WallpaperEngine engine = bind(480, 800);
        // Robolectric's display has no committed screen state, so the framework never reports the wallpaper
        // visible by itself: its call is made here
        engine.onVisibilityChanged(true);

        GlRenderer renderer = engine.state;
        Scene scene = renderer.sceneHolder;
        // Preset 2 is the Snow scene.
        assertEquals("Snow", scene.name);
        // the chosen asset picture is the first layer
        String picture = "wallpapers/" + RuntimeEnvironment.getApplication().getAssets().list("wallpapers")[1];
        BackgroundLayer background = (BackgroundLayer) scene.layers.get(0);
        Bitmap asset = AppHost.asset(picture);
        assertTrue(background.texture.bitmap.sameAs(asset));
        ParticleSystem particles = scene.getParticleSystem();
        // Speed 20 and size 50, as saved, give 0.5 and 0.8 in the particle system.
        assertEquals(0.5f, particles.speed, 1e-6);
        assertEquals(0.8f, particles.size, 1e-6);
        assertEquals(10, particles.count);
        assertTrue(particles.horizontalBorder && particles.verticalBorder);
        // the "rise" animation: from the bottom, upwards
        assertEquals(app.emitter.EmitterConfig.AREA_BOTTOM, particles.config.area);
        assertNotNull(scene.touchEffect);

        GlStandIn gpu = startGl(renderer, 480, 800);
        renderer.onDrawFrame(gpu.gl);
        // The first texture upload is padded to a power of two: an asset 300 wide uploads at 512,
        // one 200 wide at 256.
        assertEquals(asset.getWidth() > 256 ? 512 : 256, (int) gpu.uploads.get(0)[0]);
        int alive = particles.particles.size();
        assertTrue("particles: " + alive, alive > 0);
        double y = particles.particles.get(0).y;
        // Sleeping 60 ms makes the next frame see elapsed time, so the particles move; a smaller y
        // is higher on screen.
        Thread.sleep(60);
        renderer.onDrawFrame(gpu.gl);
        assertTrue("the snow rises", particles.particles.get(0).y < y);
        // Each live particle is drawn, and the background adds more draws on top.
        assertTrue(gpu.count("glDrawArrays") > alive);

        // a finger on the wallpaper throws the touch effect's particles
        long now = SystemClock.uptimeMillis();
        // The pointer goes through the system-side engine, and idling delivers it on the main
        // looper.
        systemSide.dispatchPointer(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 240, 400, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(scene.touchEffect.particles.isEmpty());
        // A scroll is pending while the finger is down and cleared by the up event.
        assertTrue(renderer.hasPendingScroll);
        systemSide.dispatchPointer(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 240, 400, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(renderer.hasPendingScroll);

        engine.onVisibilityChanged(false);

        // the settings screen saves another preset: the running wallpaper rebuilds
        prefs.edit().putString("lastSelectedParticlePref", "3").commit();
        prefs.edit().putString("updateWallpaper", "1").commit();
        assertEquals("Stars", renderer.sceneHolder.name);

        // turned sideways: rebuilt for the landscape surface, centred
        Scene portrait = renderer.sceneHolder;
        // Swapping width and height makes the engine rebuild its scene for landscape.
        engine.onSurfaceChanged(engine.getSurfaceHolder(), PixelFormat.RGBA_8888, 800, 480);
        assertNotSame(portrait, renderer.sceneHolder);
        assertFalse(engine.portrait);
        // a touch's effect is drawn under the finger, not moved by the centred scene's offset
        assertNotEquals(0f, renderer.landscapeOffset, 1f);
        // The new GL recorder starts fresh, at the landscape size.
        gpu = startGl(renderer, 800, 480);
        now = SystemClock.uptimeMillis();
        systemSide.dispatchPointer(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 400, 240, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // Only this frame's translations are kept.
        gpu.moves.clear();
        renderer.onDrawFrame(gpu.gl);
        List<Particle> touched = renderer.sceneHolder.touchEffect.particles;
        assertFalse(touched.isEmpty());
        // The touch effect's particles are drawn last, so the final translations belong to them.
        // Each must lie within 40 of the finger at (400, 240), despite the landscape offset.
        for (float[] move : gpu.moves.subList(gpu.moves.size() - touched.size(), gpu.moves.size())) {
            assertEquals(400f, move[0], 40f);
            assertEquals(240f, move[1], 40f);
        }

        systemSide.destroy();
        shadowOf(Looper.getMainLooper()).idle();
        // Destroying the engine clears its renderer state.
        assertNull(engine.state);
    }

    @Test
    public void glitterFollowsTheTiltWithOneSensorAcrossRebuildsAndAClearedFileRebuildsNothing() throws Exception {
        // Glitter mode is switched on before binding, so the first scene is built with it.
        prefs.edit().putString("glitterSwitch", "1").commit();
        service = Robolectric.setupService(OpenGLES2WallpaperService.class);
        // The rotation-vector sensor must exist before binding, or the engine has nothing to
        // listen to.
        SensorManager sensors = (SensorManager) service.getSystemService(Context.SENSOR_SERVICE);
        Sensor rotation = ShadowSensor.newInstance(Sensor.TYPE_ROTATION_VECTOR);
        shadowOf(sensors).addSensor(rotation);
        WallpaperEngine engine = bind(480, 800);
        Scene scene = engine.state.sceneHolder;
        // Glitter mode hides the particles, turns touch off and adds the glitter layer.
        assertFalse(scene.getParticleSystem().visible);
        assertFalse(scene.touchEnabled);
        assertTrue(scene.layers.contains(engine.state.glitter));

        // Two rebuilds still leave exactly one listener, registered on the rotation sensor for the
        // current tilt listener.
        prefs.edit().putString("updateWallpaper", "1").commit();
        prefs.edit().putString("updateWallpaper", "2").commit();
        assertEquals(1, shadowOf(sensors).getListeners().size());
        app.wallpaper.TiltSensorListener tilt = engine.state.tiltSensor;
        assertTrue(shadowOf(sensors).hasListener(tilt, rotation));

        // the phone turns: the glitter shifts
        tilt.onAccuracyChanged(rotation, SensorManager.SENSOR_STATUS_ACCURACY_HIGH);
        // A rotation vector with only its y part set is a tilt about the device's y axis.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(rotation).setValues(new float[] {0f, (float) Math.sin(Math.toRadians(10)), 0f}).build());
        // The glitter's offsets must move by more than 0.1 in total.
        assertNotEquals(0f, engine.state.glitter.offsetX + engine.state.glitter.offsetY, 0.1f);

        Scene built = engine.state.sceneHolder;
        // After every saved preference is cleared, the scene must be the same as before.
        prefs.edit().clear().commit();
        assertEquals(built, engine.state.sceneHolder);
    }
}
