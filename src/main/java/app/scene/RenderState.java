package app.scene;

import android.graphics.Paint;

import app.sprite.SceneNode;

/** What a scene shares with its layers: the scene, its bounds and the paint of the Canvas path. */
public final class RenderState {
    public final Scene scene;
    public SceneNode bounds;
    /**
     * One paint is shared by all layers; the scene sets its alpha back to 255 after each frame.
     */
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    public RenderState(Scene scene) {
        this.scene = scene;
    }
}
