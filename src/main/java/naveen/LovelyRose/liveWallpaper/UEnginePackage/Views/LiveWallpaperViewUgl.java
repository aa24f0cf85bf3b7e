/*
 * Keeps one GlRenderer drawing continuously whatever scene is in its sceneHolder, on a surface
 * with eight bits per colour channel and no depth or stencil buffer. Both setScene and
 * onSizeChanged size the scene to the view, so a scene set before layout still gets its size once
 * the view is measured. Touch input goes two ways: a press calls the scene's touchDown, and every
 * press and move also leaves its position on the renderer, whose pending flag is on from press
 * until release.
 */
package naveen.LovelyRose.liveWallpaper.UEnginePackage.Views;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import app.scene.Scene;
import app.sprite.SceneNode;
import app.sprite.TextureSprite;
import app.wallpaper.GlRenderer;

/**
 * The live-wallpaper editor's preview: the scene drawn with GL by the same renderer the wallpaper service uses, and
 * touches handed to its touch effect the way the wallpaper engine does.
 */
public class LiveWallpaperViewUgl extends GLSurfaceView {
    public final GlRenderer renderer = new GlRenderer();
    public Scene scene;

    public LiveWallpaperViewUgl(Context context) {
        this(context, null);
    }

    public LiveWallpaperViewUgl(Context context, AttributeSet attrs) {
        super(context, attrs);
        // In a layout editor preview no GL setup is done, so no renderer is attached there.
        if (isInEditMode()) {
            return;
        }
        renderer.vertexBuffer = TextureSprite.QUAD_VERTICES;
        // GLSurfaceView needs the config chooser set before setRenderer; calling it afterwards
        // throws.
        setEGLConfigChooser(8, 8, 8, 8, 0, 0);
        setRenderer(renderer);
        setRenderMode(RENDERMODE_CONTINUOUSLY);
    }

    /** Shows the scene (it is sized to this view); the one shown before is released. */
    public void setScene(Scene newScene) {
        Scene old = scene;
        scene = newScene;
        // Before layout the width is 0 and sizing waits for onSizeChanged.
        if (newScene != null && getWidth() > 0) {
            newScene.setScreenSize(new SceneNode(0, 0, getWidth(), getHeight()));
        }
        renderer.texturesReleased = false;
        // The renderer draws from sceneHolder, so this is the point where the new scene replaces
        // the old on screen.
        renderer.sceneHolder = newScene;
        // Setting the same scene again must not release it; setScene(null) releases the current
        // one.
        if (old != null && old != newScene) {
            old.release();
        }
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        if (scene != null && width > 0 && height > 0) {
            scene.setScreenSize(new SceneNode(0, 0, width, height));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Scene current = scene;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (current != null) {
                    current.touchDown(event.getX(), event.getY());
                }
                renderer.scrollX = event.getX();
                renderer.scrollY = event.getY();
                // Only a press sets the pending flag; moves update the position while it stays
                // set.
                renderer.hasPendingScroll = true;
                return true;
            case MotionEvent.ACTION_MOVE:
                renderer.scrollX = event.getX();
                renderer.scrollY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                renderer.hasPendingScroll = false;
                // Every release or cancel counts as a click.
                performClick();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
