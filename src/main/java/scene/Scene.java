package scene;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import app.scene.SceneLayer;
import app.sprite.TextureSprite;

/**
 * A group layer: sprites drawn together, moved as one by offsetX/offsetY (the glitter of a wallpaper, shifted by
 * the tilt of the phone).
 */
public class Scene extends SceneLayer {
    /**
     * Guarded by its own monitor. add, both draws, release and dispose all lock it, so sprites may
     * be added from another thread between frames.
     */
    public final List<TextureSprite> children = new ArrayList<>();
    public float offsetX;
    public float offsetY;

    public void add(TextureSprite sprite) {
        synchronized (children) {
            children.add(sprite);
        }
    }

    @Override
    public void drawGl(GL10 gl, float offsetX) {
        // The push/pop pair keeps the vertical translate from reaching layers drawn after this
        // one.
        gl.glPushMatrix();
        gl.glTranslatef(0f, this.offsetY, 0f);
        synchronized (children) {
            for (int i = 0; i < children.size(); i++) {
                // Only y is translated. x reaches each child as an argument: the caller's offset
                // plus this layer's, e.g. 40 + 12 = 52.
                children.get(i).drawGl(gl, offsetX + this.offsetX);
            }
        }
        gl.glPopMatrix();
    }

    @Override
    public void drawCanvas(Canvas canvas, Paint paint, float offsetX) {
        // Restoring to the saved count also undoes any save a child left open.
        int save = canvas.save();
        canvas.translate(0f, this.offsetY);
        synchronized (children) {
            for (int i = 0; i < children.size(); i++) {
                children.get(i).drawCanvas(canvas, paint, offsetX + this.offsetX);
            }
        }
        canvas.restoreToCount(save);
    }

    @Override
    public void release() {
        super.release();
        synchronized (children) {
            for (int i = 0; i < children.size(); i++) {
                TextureSprite child = children.get(i);
                // Children without a texture are skipped.
                if (child.texture != null) {
                    child.texture.release();
                }
            }
        }
    }

    @Override
    public void dispose() {
        super.dispose();
        synchronized (children) {
            for (int i = 0; i < children.size(); i++) {
                TextureSprite child = children.get(i);
                if (child.texture != null) {
                    child.texture.dispose();
                }
            }
            // Only dispose empties the list; release leaves the children in place.
            children.clear();
        }
    }
}
