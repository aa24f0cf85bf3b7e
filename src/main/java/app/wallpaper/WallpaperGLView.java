package app.wallpaper;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.SurfaceHolder;

// Surface view subclass that delegates surface holder lookups
// to the wallpaper engine.
public final class WallpaperGLView extends GLSurfaceView {
    public final ParticleWallpaperEngine engine;

    /**
     * The engine's holder is returned so the GL thread renders into the wallpaper surface.
     */
    @Override // android.view.SurfaceView
    public final SurfaceHolder getHolder() {
        return this.engine == null ? super.getHolder() : this.engine.getSurfaceHolder();
    }

    /**
     * Exposes the protected detach hook so the engine can stop the GL thread when it is destroyed.
     */
    public final void detach() {
        onDetachedFromWindow();
    }

    public WallpaperGLView(ParticleWallpaperEngine engine, Context context) {
        super(context);  // GL -> SurfaceView -> View
        this.engine = engine;
        // GLSurfaceView's constructor registered on getHolder() before engine was set (its own surface's
        // holder): the view listens to the wallpaper surface's holder from here on.
        engine.getSurfaceHolder().addCallback(this);
    }
}
