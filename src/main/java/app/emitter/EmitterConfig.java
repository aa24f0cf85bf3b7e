package app.emitter;

/**
 * How a particle system makes its particles. Lengths are fractions of the screen (sizes of its width, speeds of
 * its height per second, so a preset looks the same on every screen); times are milliseconds.
 * size, count and scale are the user's settings: the particle size factor, the number of particles added to
 * baseCount, and the preview scale.
 */
public class EmitterConfig {
    /** Where new particles appear. */
    public static final int AREA_TOP = 0, AREA_BOTTOM = 1, AREA_EVERYWHERE = 2, AREA_CENTER = 3, AREA_LEFT = 4;

    /**
     * May be null or empty; pickTexture then returns null.
     */
    public Texture[] textures;
    /** Strength of the random pushes, in screen widths per second; null for none. */
    public ValueRange variation;
    /**
     * Multiplies particleSize; 1 keeps the preset's size.
     */
    public float size = 1f;
    /**
     * Added to baseCount: for example 25 + 10 gives 35 particles alive at once.
     */
    public int count;
    public float scale = 1f;

    /** Particles alive at once before count is added. */
    public int baseCount = 25;
    /**
     * Each particle lives 4 to 7 seconds.
     */
    public ValueRange lifetime = new ValueRange(4000, 7000);
    /** Particle width as a fraction of the screen width. */
    public ValueRange particleSize = new ValueRange(0.03, 0.06);
    public ValueRange velocityX = new ValueRange(-0.02, 0.02);
    /**
     * Screen heights per second: 0.08 to 0.16 crosses the screen in about 6 to 12.5 seconds.
     */
    public ValueRange velocityY = new ValueRange(0.08, 0.16);
    /** Acceleration in screen heights per second squared. */
    public double gravityX;
    public double gravityY;
    /** Non-zero: particles fly straight at this angle (degrees, 0 = down, 90 = right). */
    public int angle;
    /**
     * One of the AREA_ constants.
     */
    public int area = AREA_TOP;
    /** Milliseconds between random pushes. */
    public long pushInterval = 300;
    public boolean fade = true;
    public ValueRange startRotation = new ValueRange(0, 0);
    /** Turn the particle to its direction of travel, plus startRotation. */
    public boolean faceDirection;
    /** Scale at birth and at death (eased between). */
    public double startScale = 1;
    public double endScale = 1;
    /** Pulse the size up and down once over the particle's life. */
    public boolean twinkle;

    public EmitterConfig(Texture... textures) {
        this.textures = textures;
    }

    public Texture pickTexture() {
        if (textures == null || textures.length == 0) {
            return null;
        }
        // Each texture is equally likely; the index runs 0 to length - 1.
        return textures[ValueRange.RANDOM.nextInt(textures.length)];
    }

    /**
     * Also frees the bitmaps; the config cannot draw afterwards.
     */
    public void dispose() {
        if (textures != null) {
            for (Texture texture : textures) {
                if (texture != null) {
                    texture.dispose();
                }
            }
        }
    }

    /**
     * Keeps the bitmaps, so each texture uploads again on its next bind.
     */
    public void release() {
        if (textures != null) {
            for (Texture texture : textures) {
                if (texture != null) {
                    texture.release();
                }
            }
        }
    }
}
