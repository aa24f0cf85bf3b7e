package app.scene;

import android.graphics.Canvas;
import android.graphics.Paint;

import javax.microedition.khronos.opengles.GL10;

import app.sprite.SceneNode;
import scene.SceneEntry;

/** A layer of a scene. The base draws its sprite; subclasses animate. */
public class SceneLayer extends SceneEntry {
    public RenderState renderState;
    public SceneNode bounds;

    /** Joins the layer to a scene's shared state (and its bounds, if the scene has them yet). */
    public void attach(Object state) {
        // A state that is not a RenderState is ignored.
        if (state instanceof RenderState) {
            renderState = (RenderState) state;
            // Bounds are applied at once when the scene has them; otherwise setScreenSize sets
            // them later.
            if (renderState.bounds != null) {
                setBounds(renderState.bounds);
            }
        }
    }

    /**
     * Subclasses fit themselves to the bounds here and must call super so the bounds are stored.
     */
    public void setBounds(SceneNode bounds) {
        this.bounds = bounds;
    }

    /**
     * A base layer is static: nothing to animate.
     */
    public void update() {
    }

    public void drawGl(GL10 gl, float offsetX) {
        if (sprite != null) {
            sprite.drawGl(gl, offsetX);
        }
    }

    public void drawCanvas(Canvas canvas, Paint paint, float offsetX) {
        if (sprite != null) {
            sprite.drawCanvas(canvas, paint, offsetX);
        }
    }

    /** Forgets the GL textures (they are uploaded again when next drawn). */
    public void release() {
        // Both the sprite's texture and the layer's own are released, and either may be null.
        if (sprite != null && sprite.texture != null) {
            sprite.texture.release();
        }
        if (texture != null) {
            texture.release();
        }
    }

    /** Frees the layer's pictures. */
    public void dispose() {
        if (sprite != null && sprite.texture != null) {
            sprite.texture.dispose();
        }
        if (texture != null) {
            texture.dispose();
        }
    }
}
