/*
 * Spawns, animates and draws the particles a finger makes on the wallpaper. onTouchDown and the
 * per-frame onTouchMove call emit or ring, which append Particles to the shared particles list.
 * update ages the particles and drops the finished ones, while drawGl or drawCanvas paint them.
 * Every access to the list is synchronized on it, so touch and render code may run on different
 * threads. lastX, lastY and lastRepeat carry state between touch calls, and reset clears them.
 * Sizes and speeds scale with the bounds, which fall back to 1080 by 1920.
 */
package app.touch;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import app.emitter.Texture;
import app.emitter.ValueRange;
import app.scene.ParticleSystem;
import app.sprite.SceneNode;
import effects.JitterEffect;
import effects.SizeEffect;
import effects.VelocityEffect;
import sprites.Particle;
import sprites.Vector;

/**
 * What a touch on the wallpaper draws (the presets are AppHelpers.touchEffects()): BURST throws particles out from the finger,
 * TRAIL leaves them behind the moving finger, RIPPLE spreads rings from it. onTouchDown starts it; onTouchMove is
 * called every frame while the finger is held.
 */
public class TouchEffect {
    /**
     * Values of kind. Any other value acts as BURST, because each switch sends it to its default
     * branch.
     */
    public static final int BURST = 0, TRAIL = 1, RIPPLE = 2;

    public final String name;
    public final int kind;
    public Texture texture;
    /** Particles of one burst (BURST), per frame step (TRAIL). */
    public int amount = 12;
    /** Particle width as a fraction of the screen width. */
    public ValueRange particleSize = new ValueRange(0.025, 0.05);
    /**
     * Particle life in milliseconds, drawn per particle; ring draws one value for its single
     * particle.
     */
    public ValueRange lifetime = new ValueRange(600, 1100);
    /** Speed in screen widths per second. */
    public ValueRange speed = new ValueRange(0.15, 0.45);
    /** Downward pull in screen heights per second squared. */
    public double gravity;
    /**
     * When true, each particle from emit starts at a random rotation of 0 to 359 degrees; ring
     * ignores it.
     */
    public boolean spin;
    /** Milliseconds between the effect's repeats while the finger is held. */
    public long repeatInterval = 60;
    public SceneNode bounds;
    public final ArrayList<Particle> particles = new ArrayList<>();
    long lastRepeat;
    /**
     * NaN means there is no earlier position, which onTouchMove counts as moved.
     */
    float lastX = Float.NaN;
    float lastY = Float.NaN;

    public TouchEffect(String name, int kind, Texture texture) {
        this.name = name;
        this.kind = kind;
        this.texture = texture;
    }

    /** The effect's name, as the chooser list shows it. */
    @Override
    public String toString() {
        return name;
    }

    public void setBounds(SceneNode bounds) {
        this.bounds = bounds;
    }

    /** Forgets the particles of earlier touches. */
    public void reset() {
        synchronized (particles) {
            for (int i = 0; i < particles.size(); i++) {
                // Recycled inside the lock, so a concurrent draw never meets a recycled particle
                // still in the list.
                particles.get(i).recycle();
            }
            particles.clear();
        }
        lastRepeat = 0;
        lastX = Float.NaN;
        lastY = Float.NaN;
    }

    public void onTouchDown(float x, float y) {
        lastX = x;
        lastY = y;
        // Starting the clock here holds back the first onTouchMove spawn for a full
        // repeatInterval.
        lastRepeat = System.currentTimeMillis();
        switch (kind) {
            case RIPPLE:
                ring(x, y);
                break;
            case TRAIL:
                // A trail starts with half the amount at force 0.3, but never fewer than one:
                // amount 12 gives 6, amount 1 gives 1.
                emit(x, y, Math.max(1, amount / 2), 0.3);
                break;
            default:
                emit(x, y, amount, 1);
        }
    }

    /** The finger is held at (x, y) this frame. */
    public void onTouchMove(float x, float y) {
        long now = System.currentTimeMillis();
        // Moved means more than 2 pixels of Manhattan distance since the last spawn. For example,
        // dx 1.5 plus dy 1 is 2.5, which counts.
        boolean moved = Float.isNaN(lastX) || Math.abs(x - lastX) + Math.abs(y - lastY) > 2;
        // Throttle: with repeatInterval 60, a call 40 ms after the last spawn returns early,
        // before lastX and lastY are updated.
        if (now - lastRepeat < repeatInterval) {
            return;
        }
        lastRepeat = now;
        switch (kind) {
            case RIPPLE:
                // A still finger gets no further rings, only the one from onTouchDown.
                if (moved) {
                    ring(x, y);
                }
                break;
            case TRAIL:
                // A trail spawns every interval even if the finger is still: a quarter of the
                // amount at force 0.15, so 12 gives 3.
                emit(x, y, Math.max(1, amount / 4), 0.15);
                break;
            default:
                if (moved) {
                    // A held burst adds a third of the amount at force 0.6, and only while the
                    // finger moves; 12 gives 4.
                    emit(x, y, Math.max(1, amount / 3), 0.6);
                }
        }
        lastX = x;
        lastY = y;
    }

    double screenWidth() {
        return bounds != null && bounds.width > 0 ? bounds.width : 1080;
    }

    double screenHeight() {
        return bounds != null && bounds.height > 0 ? bounds.height : 1920;
    }

    void emit(float x, float y, int number, double force) {
        // Without a usable texture nothing spawns, but touches are still accepted and the timers
        // advance.
        if (texture == null || !texture.isUsable()) {
            return;
        }
        double width = screenWidth();
        synchronized (particles) {
            for (int i = 0; i < number; i++) {
                Particle particle = new Particle();
                particle.texture = texture;
                particle.width = particleSize.random() * width;
                // Keeps the texture's aspect ratio; Math.max avoids dividing by a zero texture
                // width.
                particle.height = particle.width * texture.getHeight() / Math.max(1, texture.getWidth());
                particle.x = x - particle.width / 2;
                particle.y = y - particle.height / 2;
                int life = (int) lifetime.random();
                double direction = ValueRange.RANDOM.nextDouble() * Math.PI * 2;
                // Converted to pixels per second. For example, 0.3 widths on a 1080 bounds at
                // force 0.6 gives 0.3 × 1080 × 0.6 = 194.4.
                double velocity = speed.random() * width * force;
                // The velocity splits into cosine and sine parts of the random direction. The pull
                // vector is gravity times the bounds height, so gravity -0.15 on 1920 gives -288,
                // which points upward.
                JitterEffect motion = (JitterEffect) ParticleSystem.obtain(JitterEffect.POOL, life, 0, JitterEffect::new);
                motion.init(Math.cos(direction) * velocity, Math.sin(direction) * velocity, life, 0, 0,
                        new Vector(0, gravity * screenHeight()), new Vector(0, 0, 1000L), false, false);
                particle.motion = motion;
                particle.effects.add(motion);
                particle.effects.add(ParticleSystem.eased(life / 2, life / 2, 1, 0));
                // Shrinks each particle from full size to 0.3 of it over its life.
                SizeEffect shrink = (SizeEffect) ParticleSystem.obtain(SizeEffect.POOL, life, 0, SizeEffect::new);
                shrink.startValue = 1;
                shrink.endValue = 0.3;
                particle.effects.add(shrink);
                if (spin) {
                    particle.rotation = ValueRange.RANDOM.nextInt(360);
                }
                // The lock covers the whole loop, so a frame draws either none or all of a burst.
                particles.add(particle);
            }
        }
    }

    void ring(float x, float y) {
        if (texture == null || !texture.isUsable()) {
            return;
        }
        double width = screenWidth();
        int life = (int) lifetime.random();
        Particle particle = new Particle();
        particle.texture = texture;
        // A ring grows from the smallest particle size to four times the largest. With 0.025 and
        // 0.05 on 1080, it goes from 27 to 216 pixels.
        double start = particleSize.min * width;
        double end = particleSize.max * width * 4;
        particle.width = start;
        particle.height = start;
        particle.x = x - start / 2;
        particle.y = y - start / 2;
        VelocityEffect grow = (VelocityEffect) ParticleSystem.obtain(VelocityEffect.POOL, life, 0, VelocityEffect::new);
        // width and height ease from start (velocityX * speed) to end (decay * speed), centred on the touch
        grow.velocityX = 1;
        grow.speed = start;
        grow.velocityY = start;
        // The growth factor relative to start: 216 / 27 = 8 with the numbers above.
        grow.decay = end / start;
        particle.effects.add(grow);
        particle.effects.add(ParticleSystem.eased(life, 0, 1, 0));
        // Only the list insertion needs the lock, since the new particle is unreachable until it
        // is in the list.
        synchronized (particles) {
            particles.add(particle);
        }
    }

    public void update() {
        synchronized (particles) {
            // Walks backwards so that removing index i does not shift the particles still to be
            // visited.
            for (int i = particles.size() - 1; i >= 0; i--) {
                Particle particle = particles.get(i);
                if (!particle.update()) {
                    particle.recycle();
                    particles.remove(i);
                }
            }
        }
    }

    /**
     * Draws while holding the list lock, so update, emit and reset wait until the frame is
     * finished.
     */
    public void drawGl(GL10 gl, float offsetX) {
        synchronized (particles) {
            for (int i = 0; i < particles.size(); i++) {
                particles.get(i).drawGl(gl, offsetX);
            }
        }
    }

    public void drawCanvas(Canvas canvas, Paint paint, float offsetX) {
        synchronized (particles) {
            for (int i = 0; i < particles.size(); i++) {
                particles.get(i).drawCanvas(canvas, paint, offsetX);
            }
        }
    }

    /** Forgets the GL texture (uploaded again when next drawn). */
    public void release() {
        // Only the texture is released; particles already in the list keep their reference to it.
        if (texture != null) {
            texture.release();
        }
    }

    public void dispose() {
        // reset recycles the particles before the texture is disposed, so no live particle still
        // points at a disposed texture.
        reset();
        if (texture != null) {
            texture.dispose();
        }
    }
}
