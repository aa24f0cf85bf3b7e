package app.emitter;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import javax.microedition.khronos.opengles.GL10;

/**
 * A picture drawn by the scene. The bitmap is made on the main thread; the GL texture is made from it lazily, on the
 * GL thread, the first time it is bound. release() forgets the GL name (the next bind uploads again in the current
 * context) and keeps the bitmap; dispose() frees the bitmap too.
 */
public class Texture {
    /** Largest side uploaded to GL; bigger pictures are scaled down (GLES 1 also wants power-of-two sides). */
    public static final int MAX_SIZE = 1024;

    public Bitmap bitmap;
    /** The GL texture name, null until uploaded. */
    public Integer handle;

    public Texture(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public int getWidth() {
        return bitmap == null ? 0 : bitmap.getWidth();
    }

    public int getHeight() {
        return bitmap == null ? 0 : bitmap.getHeight();
    }

    public boolean isUsable() {
        return bitmap != null && !bitmap.isRecycled();
    }

    /** Binds the texture, uploading it first if needed; false when there is nothing to draw. */
    public boolean bind(GL10 gl) {
        // A missing or recycled bitmap cannot be uploaded; the caller skips drawing it.
        if (!isUsable()) {
            return false;
        }
        // First bind in this GL context: create the texture, set it up and upload it.
        if (handle == null) {
            int[] names = new int[1];
            gl.glGenTextures(1, names, 0);
            handle = names[0];
            gl.glBindTexture(GL10.GL_TEXTURE_2D, handle);
            gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
            gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
            // Clamped edges stop linear filtering from pulling in the opposite border.
            gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);
            gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);
            // Power-of-two sides, at most 1024: 300 x 200 becomes 512 x 256.
            Bitmap upload = uploadCopy(bitmap);
            // Android keeps ARGB_8888 pixels premultiplied in RGBA byte order: exactly what the renderer's
            // GL_ONE / GL_ONE_MINUS_SRC_ALPHA blending expects.
            ByteBuffer pixels = ByteBuffer.allocateDirect(upload.getWidth() * upload.getHeight() * 4);
            pixels.order(ByteOrder.nativeOrder());
            upload.copyPixelsToBuffer(pixels);
            // copyPixelsToBuffer advances the position; rewind it so GL reads from the start.
            pixels.position(0);
            gl.glTexImage2D(GL10.GL_TEXTURE_2D, 0, GL10.GL_RGBA, upload.getWidth(), upload.getHeight(), 0,
                    GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, pixels);
            // Only a temporary copy is freed; the source stays for later uploads.
            if (upload != bitmap) {
                upload.recycle();
            }
            return true;
        }
        gl.glBindTexture(GL10.GL_TEXTURE_2D, handle);
        return true;
    }

    /** Forgets the GL texture; the bitmap stays, so the next bind uploads it again. */
    public void release() {
        // The name is only forgotten here; it is not deleted in GL.
        handle = null;
    }

    /** Forgets the GL texture and frees the bitmap. */
    public void dispose() {
        release();
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        bitmap = null;
    }

    /** An ARGB_8888 copy with power-of-two sides no larger than MAX_SIZE, or the bitmap itself when it already is one. */
    static Bitmap uploadCopy(Bitmap source) {
        int width = powerOfTwo(source.getWidth());
        int height = powerOfTwo(source.getHeight());
        if (width == source.getWidth() && height == source.getHeight() && source.getConfig() == Bitmap.Config.ARGB_8888) {
            return source;
        }
        Bitmap scaled = Bitmap.createScaledBitmap(source, width, height, true);
        if (scaled.getConfig() != Bitmap.Config.ARGB_8888) {
            Bitmap copy = scaled.copy(Bitmap.Config.ARGB_8888, false);
            // createScaledBitmap returns the source itself when the size already matches; that
            // bitmap must not be recycled.
            if (scaled != source) {
                scaled.recycle();
            }
            scaled = copy;
        }
        return scaled;
    }

    /**
     * The smallest power of two at or above size, capped at MAX_SIZE: 600 gives 1024, 512 stays
     * 512, 3000 gives 1024, and 0 gives 1.
     */
    static int powerOfTwo(int size) {
        int result = 1;
        while (result < size && result < MAX_SIZE) {
            result <<= 1;
        }
        return result;
    }
}
