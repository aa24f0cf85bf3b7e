/*
 * Live wallpaper engine that owns the GL view and a shared GlRenderer state. applySettings
 * rebuilds the renderer's Scene from SharedPreferences: preset, screen size, behavior, touch
 * effect, background bitmap, speed, size, count, borders and an optional glitter mode with a tilt
 * sensor. It runs when the surface is created and again whenever the surface switches between
 * portrait and landscape. Touch events feed the scene's touch effect and the renderer's scroll
 * fields. onDestroy unregisters the sensor, releases the scene and clears state, after which
 * applySettings and onTouchEvent do nothing.
 */
package app.wallpaper;

import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.opengl.GLSurfaceView;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import naveen.LovelyRose.liveWallpaper.myapplication.OpenGLES2WallpaperService;
import imaging.BitmapLoader;
import app.callbacks.WallpaperCallback;
import app.emitter.EmitterConfig;
import app.emitter.Texture;
import app.emitter.ValueRange;
import app.imageutils.BitmapFileUtils;
import app.pipeline.FloatUtils;
import app.resources.WallpaperPicture;
import app.scene.BackgroundLayer;
import app.scene.ParticleSystem;
import app.scene.Scene;
import app.touch.TouchEffect;

public class ParticleWallpaperEngine extends WallpaperService.Engine {
    /**
     * Created in onCreate and set to null in onDestroy. onVisibilityChanged relies on it being
     * set.
     */
    public WallpaperGLView glView;
    public boolean portrait = true; // true while the surface is taller than wide
    public final OpenGLES2WallpaperService service;
    /**
     * Renderer and shared settings holder. It is handed to the GL view as its renderer and becomes
     * null after onDestroy.
     */
    public GlRenderer state;

    // Rebuild everything from current SharedPreferences (scene, effects, wallpaper).
    public final void applySettings() {
        // A null state means the engine was destroyed, so nothing is rebuilt.
        GlRenderer state = this.state;
        if (state == null) {
            return;
        }

        // The previous scene is released before a new preset is taken, so repeated rebuilds do not
        // keep old scenes alive.
        Scene oldScene = state.sceneHolder;
        if (oldScene != null) {
            oldScene.release();
            state.sceneHolder = null;
        }

        FloatUtils.screenHeight = BitmapFileUtils.readIntPreference(state.service, "screenHeight");
        int readIntPreference = BitmapFileUtils.readIntPreference(state.service, "screenWidth");
        FloatUtils.screenWidth = readIntPreference;
        // A zero for either stored dimension means the sizes were never saved, so they are
        // measured from the service instead.
        if (FloatUtils.screenHeight == 0 || readIntPreference == 0) {
            FloatUtils.initScreenSize(state.service);
        }
        // Speed and size are raw preference values here. They are rescaled further down, after the
        // scene is ready.
        state.particleSpeed = BitmapFileUtils.readIntPreference(state.service, "speed");
        state.particleSize = BitmapFileUtils.readIntPreference(state.service, "size");
        int readIntPreference2 = BitmapFileUtils.readIntPreference(state.service, "count");
        state.sceneHolder = (Scene) com.bumptech.glide.AppHelpers.particlePresets().get(BitmapFileUtils.readIntPreference(state.service, "lastSelectedParticlePref"));
        FloatUtils.initScreenSize(state.service);
        int i = state.viewWidth;
        int i2 = state.viewHeight;
        // In landscape the height follows the view. landscapeOffset becomes the horizontal offset that
        // centres content of screenWidth inside the wider view. Portrait uses 0.
        if (i > i2) {
            FloatUtils.screenHeight = i2;
            FloatUtils.screenWidth = (FloatUtils.screenWidth / i2) * i2;
            state.landscapeOffset = (i / 2) - (FloatUtils.screenWidth / 2);
        } else {
            state.landscapeOffset = 0.0f;
        }
        state.sceneHolder.setScreenSize(FloatUtils.getScreenSize(state.service));
        ParticleSystem particles = state.sceneHolder.getParticleSystem();
        if (particles != null) {
            // The fixed variation range replaces only an existing one. A preset without variation
            // keeps none.
            if (particles.config.variation != null) {
                state.sceneHolder.getParticleSystem().config.variation = new ValueRange(0.09d, 0.05d);
            }
            // The saved behavior index selects an asset name from the particleBehaviors folder,
            // and that behavior is applied to the particle system.
            com.bumptech.glide.EffectHelpers.applyParticleBehavior("particleBehaviors", (String) FloatUtils.listAppAssets("particleBehaviors").get(BitmapFileUtils.readIntPreference(state.service, "lastSelectedBehaviorPref")), state.sceneHolder.getParticleSystem());
        }
        TouchEffect effect = (TouchEffect) com.bumptech.glide.AppHelpers.touchEffects().get(BitmapFileUtils.readIntPreference(state.service, "lastSelectedTouchEffectPref"));
        effect.reset();
        state.sceneHolder.setTouchEffect(effect);
        if (state.sceneHolder != null) {
            int readIntPreference3 = BitmapFileUtils.readIntPreference(state.service, "lastSelectedWallpaperPref");
            // Cleared first so that, with the default bitmap, addGlitter further down receives an
            // empty name.
            state.wallpaperName = "";
            Bitmap bitmap;
            // -1 means no wallpaper is selected. The default bitmap is used and wallpaperName stays empty.
            if (readIntPreference3 == -1) {
                bitmap = WallpaperPicture.loadDefaultWallpaper(state.service);
            } else {
                state.wallpaperName = (String) FloatUtils.listAppAssets("wallpapers").get(readIntPreference3);
                bitmap = BitmapLoader.getBitmapFromAsset(state.service, "wallpapers/" + state.wallpaperName);
            }
            Texture texture = com.bumptech.glide.AppHelpers.texture(bitmap);
            BackgroundLayer backgroundLayer = new BackgroundLayer(texture, FloatUtils.getScreenSize(state.service));
            Scene targetScene = state.sceneHolder;
            if (targetScene != null) {
                backgroundLayer.attach(targetScene.renderState);
                // The background goes in at index 0 of the layers list, ahead of any layers the
                // preset already holds.
                targetScene.layers.add(0, backgroundLayer);
                backgroundLayer.sprite.texture = texture;
            }
        }
        Scene readyScene = state.sceneHolder;
        if (readyScene != null) {
            // The scene is marked initialized only after its background layer is in place.
            readyScene.initialized = true;
        }
        state.particleSpeed = (state.particleSpeed + 30.0f) / 100.0f;
        if (readyScene != null) {
            ParticleSystem d = readyScene.getParticleSystem();
            if (d != null) {
                state.sceneHolder.getParticleSystem().speed = state.particleSpeed;
            }
        }
        state.particleSize = (state.particleSize + 30.0f) / 100.0f;
        Scene sizedScene = state.sceneHolder;
        if (sizedScene != null) {
            ParticleSystem d2 = sizedScene.getParticleSystem();
            if (d2 != null) {
                ParticleSystem d3 = state.sceneHolder.getParticleSystem();
                float f3 = state.particleSize;
                d3.size = f3;
                EmitterConfig sizeConfig = d3.config;
                // The value is written both to the system and to its emitter config, so the two
                // agree.
                if (sizeConfig != null) {
                    sizeConfig.size = f3;
                }
            }
        }
        Scene countedScene = state.sceneHolder;
        if (countedScene != null) {
            if (countedScene.getParticleSystem() != null) {
                ParticleSystem d4 = state.sceneHolder.getParticleSystem();
                // Count is applied unscaled, as read from the preference.
                d4.count = readIntPreference2;
                EmitterConfig countConfig = d4.config;
                if (countConfig != null) {
                    countConfig.count = readIntPreference2;
                }
            }
        }
        int readIntPreference4 = BitmapFileUtils.readIntPreference(state.service, "border");
        Scene borderScene = state.sceneHolder;
        if (borderScene != null && borderScene.getParticleSystem() != null) {
            // A border value of exactly 1 turns on both borders. Any other value, including a
            // missing 0, turns both off.
            borderScene.getParticleSystem().horizontalBorder = readIntPreference4 == 1;
            state.sceneHolder.getParticleSystem().verticalBorder = readIntPreference4 == 1;
        }
        if (BitmapFileUtils.readIntPreference(state.service, "glitterSwitch") == 1) {
            state.glitter = com.bumptech.glide.AppHelpers.addGlitter(state.sceneHolder, state.wallpaperName, state.service);
            // The sensor of an earlier rebuild is stopped first, so only one keeps running.
            TiltSensorListener previous = state.tiltSensor;
            // The field paused is set to true right after a listener is registered, so here it
            // marks a registered listener that must be removed.
            if (previous != null && previous.paused) {
                previous.sensorManager.unregisterListener(previous);
                previous.paused = false;
            }
            TiltSensorListener tiltSensor = new TiltSensorListener(state.service);
            state.tiltSensor = tiltSensor;
            WallpaperCallback tiltCallback = new WallpaperCallback(state, 21);
            if (tiltSensor.callback != tiltCallback) {
                tiltSensor.callback = tiltCallback;
                Sensor sensor = tiltSensor.sensor;
                if (sensor != null) {
                    // The period is 50000 microseconds, so readings arrive roughly every 50 ms.
                    // The renderer callback receives them.
                    tiltSensor.sensorManager.registerListener(tiltSensor, sensor, 50000);
                    tiltSensor.paused = true;
                }
            }
            Scene glitterScene = state.sceneHolder;
            if (glitterScene != null && glitterScene.getParticleSystem() != null) {
                // In glitter mode the particle system is hidden and scene touches are disabled.
                // onTouchEvent then skips the touch effect.
                glitterScene.getParticleSystem().visible = false;
                state.sceneHolder.touchEnabled = false;
            }
        }
    }

    @Override // android.service.wallpaper.WallpaperService.Engine
    public final void onCreate(SurfaceHolder surfaceHolder) {
        // The GL view renders into the engine's surface. Its EGL context is kept across pauses, it
        // uses 8 bits per RGBA channel with no depth or stencil buffer, and it redraws
        // continuously.
        super.onCreate(surfaceHolder);
        WallpaperGLView wallpaperGLView = new WallpaperGLView(this, this.service);
        this.glView = wallpaperGLView;
        wallpaperGLView.setPreserveEGLContextOnPause(true);
        this.glView.setEGLConfigChooser(8, 8, 8, 8, 0, 0);
        this.glView.setRenderer(this.state);
        this.glView.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
    }

    @Override // android.service.wallpaper.WallpaperService.Engine
    public final void onDestroy() {
        super.onDestroy();
        // The view is detached before state is cleared, so its GL thread is shut down first.
        this.glView.detach();
        this.glView = null;
        GlRenderer gLRenderer = this.state;
        if (gLRenderer != null) {
            TiltSensorListener tiltSensor = gLRenderer.tiltSensor;
            // The listener is unregistered only when paused is true, which means it is registered.
            if (tiltSensor != null && tiltSensor.paused) {
                tiltSensor.sensorManager.unregisterListener(tiltSensor);
            }
            // The service reference is dropped so the renderer holds no link to the destroyed
            // service.
            gLRenderer.service = null;
            gLRenderer.tiltSensor = null;
            Scene scene = gLRenderer.sceneHolder;
            if (scene != null) {
                scene.release();
            }
            gLRenderer.sceneHolder = null;
        }
        this.state = null;
    }

    @Override // android.service.wallpaper.WallpaperService.Engine
    public final void onSurfaceChanged(SurfaceHolder surfaceHolder, int i, int i2, int i3) {
        super.onSurfaceChanged(surfaceHolder, i, i2, i3);
        this.state.viewWidth = i2;
        this.state.viewHeight = i3;
        // The scene is rebuilt only when the orientation flips. For example, portrait is true and
        // a 1920 by 1080 surface arrives: it rebuilds and portrait becomes false. A square surface
        // triggers no rebuild and sets portrait to false.
        if (i2 > i3 && this.portrait) {
            applySettings();
        }
        if (i2 < i3 && !this.portrait) {
            applySettings();
        }
        this.portrait = i2 < i3;
    }

    @Override // android.service.wallpaper.WallpaperService.Engine
    public final void onSurfaceCreated(SurfaceHolder surfaceHolder) {
        super.onSurfaceCreated(surfaceHolder);
        // In preview, autoUpdate takes the preview flag. A non-preview engine also registers
        // itself as the service's pendingEngine.
        this.service.autoUpdate = isPreview();
        if (!isPreview()) {
            OpenGLES2WallpaperService openGLES2WallpaperService = this.service;
            openGLES2WallpaperService.pendingEngine = (helpers.WallpaperEngine) this;
            openGLES2WallpaperService.autoUpdate = true;
        }
        GlRenderer gLRenderer = this.state;
        if (gLRenderer != null) {
            // 48 bytes hold 12 floats: four xyz vertices of a unit square centred on the origin.
            // Native byte order is needed for buffers passed to OpenGL ES.
            ByteBuffer allocateDirect = ByteBuffer.allocateDirect(48);
            allocateDirect.order(ByteOrder.nativeOrder());
            gLRenderer.vertexBuffer = allocateDirect.asFloatBuffer();
            gLRenderer.vertexBuffer.put(new float[]{-0.5f, -0.5f, 0.0f, 0.5f, -0.5f, 0.0f, -0.5f, 0.5f, 0.0f, 0.5f, 0.5f, 0.0f});
            // Rewinding after put makes reads start at the first vertex.
            gLRenderer.vertexBuffer.position(0);
            // The scene is built only after the vertex buffer exists.
            applySettings();
        }
    }

    @Override // android.service.wallpaper.WallpaperService.Engine
    public final void onTouchEvent(MotionEvent motionEvent) {
        GlRenderer gLRenderer = this.state;
        if (gLRenderer == null || motionEvent == null) {
            return;
        }
        // On ACTION_DOWN, hasPendingScroll is set and the touch effect fires, but only when the
        // scene allows touches. DOWN, MOVE and UP all record the latest coordinates in scrollX and
        // scrollY.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            gLRenderer.hasPendingScroll = true;
            Scene scene = this.state.sceneHolder;
            if (scene != null) {
                float x = motionEvent.getX();
                float y = motionEvent.getY();
                TouchEffect touchEffect = scene.touchEffect;
                if (touchEffect != null && scene.touchEnabled) {
                    touchEffect.onTouchDown(x, y);
                }
            }
            float x2 = motionEvent.getX();
            float y2 = motionEvent.getY();
            GlRenderer gLRenderer2 = this.state;
            if (gLRenderer2 != null) {
                gLRenderer2.scrollX = x2;
                gLRenderer2.scrollY = y2;
            }
        } else if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
            float x3 = motionEvent.getX();
            float y3 = motionEvent.getY();
            GlRenderer gLRenderer3 = this.state;
            if (gLRenderer3 != null) {
                gLRenderer3.scrollX = x3;
                gLRenderer3.scrollY = y3;
            }
        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            this.state.hasPendingScroll = false;
            float x4 = motionEvent.getX();
            float y4 = motionEvent.getY();
            GlRenderer gLRenderer4 = this.state;
            if (gLRenderer4 != null) {
                gLRenderer4.scrollX = x4;
                gLRenderer4.scrollY = y4;
            }
        }
        super.onTouchEvent(motionEvent);
    }

    @Override // android.service.wallpaper.WallpaperService.Engine
    public final void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        // The GL thread is paused while the wallpaper is hidden and resumed when it shows again.
        if (visible) {
            this.glView.onResume();
        } else {
            this.glView.onPause();
        }
    }

    public ParticleWallpaperEngine(OpenGLES2WallpaperService openGLES2WallpaperService) {
        // Engine is an inner class of WallpaperService, so it is built with the service as its
        // enclosing instance.
        openGLES2WallpaperService.super();
        this.service = openGLES2WallpaperService;
        // The renderer is created here, before onCreate passes it to the GL view, so it exists for
        // the whole engine lifetime.
        GlRenderer gLRenderer = new GlRenderer();
        gLRenderer.hasPendingScroll = false;
        gLRenderer.scrollX = 0.0f;
        gLRenderer.scrollY = 0.0f;
        gLRenderer.wallpaperName = "";
        gLRenderer.zoom = -500.0f;
        gLRenderer.rotation = -500.0f;
        gLRenderer.texturesReleased = false;
        gLRenderer.service = openGLES2WallpaperService;
        this.state = gLRenderer;
    }
}
