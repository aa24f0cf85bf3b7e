package app.sprite;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

import app.emitter.Texture;

/**
 * A textured rectangle: the node's box, drawn with alpha, a scale about its centre and a rotation in degrees
 * (clockwise on screen). The GL path draws the renderer's shared unit quad; the Canvas path draws the bitmap.
 */
public class TextureSprite extends SceneNode {
    /** Texture coordinates of the shared unit quad (corners -0.5,-0.5 / 0.5,-0.5 / -0.5,0.5 / 0.5,0.5; y down). */
    public static final FloatBuffer QUAD_TEXTURE_COORDS = floats(new float[]{0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f});
    /** The unit quad itself, for the editor preview's renderer (the wallpaper engine builds its own). */
    public static final FloatBuffer QUAD_VERTICES = floats(new float[]{-0.5f, -0.5f, 0f, 0.5f, -0.5f, 0f, -0.5f, 0.5f, 0f, 0.5f, 0.5f, 0f});

    public Texture texture;
    public double alpha = 1;
    public double scale = 1;
    public double rotation;

    public TextureSprite() {
    }

    public TextureSprite(Texture texture, double x, double y, double width, double height) {
        super(x, y, width, height);
        this.texture = texture;
    }

    /** Draws the sprite moved right by offsetX; the unit quad's vertices must be bound already. */
    public void drawGl(GL10 gl, float offsetX) {
        // Nothing is drawn for a missing texture, a texture that fails to bind, or zero or
        // negative alpha or scale.
        if (texture == null || alpha <= 0 || scale <= 0 || !texture.bind(gl)) {
            return;
        }
        // Alpha above 1 is clamped so the colour stays within GL's 0..1 range.
        float a = (float) Math.min(1, alpha);
        gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, QUAD_TEXTURE_COORDS);
        // premultiplied textures: every channel is faded by alpha
        gl.glColor4f(a, a, a, a);
        // The push/pop pair keeps this sprite's transform from leaking into the next one drawn.
        gl.glPushMatrix();
        // GL applies these calls to the vertices in reverse order: scale the unit quad to the box,
        // rotate it about its centre, then move it to the centre.
        gl.glTranslatef((float) getCenterX() + offsetX, (float) getCenterY(), 0f);
        if (rotation != 0) {
            gl.glRotatef((float) rotation, 0f, 0f, 1f);
        }
        // For width 100, height 50 and scale 2, the quad covers 200 by 100 around the centre.
        gl.glScalef((float) (width * scale), (float) (height * scale), 1f);
        gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
        gl.glPopMatrix();
    }

    /** The same picture on a Canvas, moved right by offsetX. */
    public void drawCanvas(Canvas canvas, Paint paint, float offsetX) {
        // Unlike the GL path, this one also skips boxes of zero or negative size.
        if (texture == null || !texture.isUsable() || alpha <= 0 || scale <= 0 || width <= 0 || height <= 0) {
            return;
        }
        Bitmap bitmap = texture.bitmap;
        // The caller's paint keeps this alpha afterwards; alpha 0.5 gives 127.
        paint.setAlpha((int) (255 * Math.min(1, alpha)));
        int save = canvas.save();
        canvas.translate((float) getCenterX() + offsetX, (float) getCenterY());
        if (rotation != 0) {
            canvas.rotate((float) rotation);
        }
        // For a 100-pixel-wide box, a 200-pixel-wide bitmap and scale 1, the factor is 0.5.
        canvas.scale((float) (width * scale / bitmap.getWidth()), (float) (height * scale / bitmap.getHeight()));
        // The bitmap is drawn centred on the translated origin, so rotation and scale act about
        // the sprite's centre.
        canvas.drawBitmap(bitmap, -bitmap.getWidth() / 2f, -bitmap.getHeight() / 2f, paint);
        canvas.restoreToCount(save);
    }

    /**
     * GL needs a direct buffer in native byte order, at 4 bytes per float. The position is reset
     * to 0 so GL reads from the first value.
     */
    static FloatBuffer floats(float[] values) {
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values);
        buffer.position(0);
        return buffer;
    }
}
