package helpers;

import app.wallpaper.GlRenderer;
import app.wallpaper.ParticleWallpaperEngine;
import naveen.LovelyRose.liveWallpaper.myapplication.OpenGLES2WallpaperService;

/** The wallpaper engine under the name the service uses: app.wallpaper.ParticleWallpaperEngine. */
public final class WallpaperEngine extends ParticleWallpaperEngine {
    public WallpaperEngine(OpenGLES2WallpaperService service) {
        super(service);
    }

    /** Rebuilds the scene from the saved settings; state.busy is set meanwhile, so a reload asked then is skipped. */
    public void reload() {
        // Read once into a local, so the same renderer has busy set and then cleared even if state
        // changes meanwhile.
        GlRenderer renderer = state;
        if (renderer == null) {
            return;
        }
        renderer.busy = true;
        // The finally clears busy even when applySettings throws, or busy would stay set and every
        // later reload would be skipped.
        try {
            applySettings();
        } finally {
            renderer.busy = false;
        }
    }
}
