/*
 * Each update measures the frame's elapsed time, tops the list up toward getMaxParticles, steps
 * every particle through its effects, and drops those that end or drift off view. spawn builds a
 * particle from the EmitterConfig (size, start area, motion, fade, resize, twinkle) and takes its
 * effects from the static pools through obtain. The particle list is the shared state: update,
 * both draw paths and clear lock it. clear and dispose empty it, and the next update then starts
 * over.
 */
package app.scene;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import app.emitter.EmitterConfig;
import app.emitter.Texture;
import app.emitter.ValueRange;
import effects.EasedEffect;
import effects.JitterEffect;
import effects.SizeEffect;
import effects.TimedEffect;
import effects.VelocityEffect;
import sprites.Particle;
import sprites.Vector;

/**
 * The particles of a scene: keeps about config.baseCount + count of them alive, making new ones as old ones die,
 * each moved by a JitterEffect and faded/resized by the other effects. speed scales their motion, size and scale
 * their size. With a border on, particles bounce off the screen edges instead of leaving.
 */
public class ParticleSystem extends SceneLayer {
    public EmitterConfig config;
    /**
     * Copied into each particle's motion timeScale on every update, so a change takes effect on
     * live particles too.
     */
    public float speed = 1f;
    /**
     * size and scale both multiply a particle's width only at spawn, so a change affects only
     * newer particles.
     */
    public float size = 1f;
    public float scale = 1f;
    /**
     * Added to config.baseCount; a negative value counts as 0.
     */
    public int count;
    public boolean horizontalBorder;
    public boolean verticalBorder;
    public final ArrayList<Particle> particles = new ArrayList<>();

    /** Until this time twice as many particles are kept (setEmitDuration). */
    public long burstUntil;
    /**
     * 0 means no frame has run yet, so the first update advances time by nothing.
     */
    public long lastUpdate;
    public boolean started;
    /**
     * Fractional particles owed by the emission rate, carried between frames until a whole one is
     * due.
     */
    double pending;

    public ParticleSystem(EmitterConfig config) {
        this.config = config;
        if (config != null) {
            this.size = config.size;
            this.count = config.count;
            this.scale = config.scale;
            this.texture = config.textures != null && config.textures.length > 0 ? config.textures[0] : null;
        }
    }

    /** Emits a burst: for the next ms milliseconds twice as many particles are kept alive. */
    public void setEmitDuration(long ms) {
        // A negative ms counts as 0, and a burst is only ever lengthened, never cut short.
        long until = System.currentTimeMillis() + Math.max(0L, ms);
        if (until > burstUntil) {
            burstUntil = until;
        }
    }

    public int getMaxParticles() {
        // With baseCount 30 and count 20 the limit is 50, and 100 while a burst lasts.
        int max = (config == null ? 0 : config.baseCount) + Math.max(0, count);
        if (System.currentTimeMillis() < burstUntil) {
            max *= 2;
        }
        return max;
    }

    public boolean hasBorder() {
        return horizontalBorder || verticalBorder;
    }

    @Override
    public void update() {
        long now = System.currentTimeMillis();
        // The gap is capped at 100 ms, so after a 2 s pause the frame counts only 0.1 s and does
        // not release a flood of particles.
        double seconds = lastUpdate == 0 ? 0 : Math.min(now - lastUpdate, 100L) / 1000.0;
        lastUpdate = now;
        // lastUpdate is stored before this return, so time spent without bounds is not owed later.
        if (config == null || bounds == null || bounds.width <= 0 || bounds.height <= 0) {
            return;
        }
        int max = getMaxParticles();
        synchronized (particles) {
            if (!started) {
                // the first frame already shows half the particles, spread over the screen
                started = true;
                // Integer half: a limit of 51 scatters 25.
                for (int i = 0; i < max / 2; i++) {
                    spawn(true);
                }
            }
            if (particles.size() < max) {
                // The rate replaces the whole population once per average lifetime, in
                // milliseconds. With max 50, an average of 5000 ms and a 0.016 s frame, pending
                // grows by 0.16, about one spawn every six or seven frames. The floor of 1.0 keeps
                // a zero lifetime from dividing by zero.
                pending += seconds * max * 1000.0 / Math.max(1.0, config.lifetime.average());
                while (pending >= 1 && particles.size() < max) {
                    spawn(false);
                    pending -= 1;
                }
            } else {
                // Without this reset, the debt would keep building while the list is full and
                // spawn a clump as soon as room opens.
                pending = 0;
            }
            // A particle may stray a quarter of the screen height past any edge before it is
            // dropped: 480 pixels on a 1920-high screen.
            double margin = bounds.height * 0.25;
            // Going backwards lets remove(i) run without skipping the next particle.
            for (int i = particles.size() - 1; i >= 0; i--) {
                Particle particle = particles.get(i);
                if (particle.motion != null) {
                    particle.motion.timeScale = speed;
                }
                boolean alive = particle.update();
                // With a border, the motion bounces the particle back inside. The off-screen test
                // applies only without a border, or for a particle that has no motion.
                if (alive && hasBorder() && particle.motion != null) {
                    particle.motion.bounce(particle, bounds, true);
                } else if (alive && (particle.getRight() < bounds.getLeft() - margin || particle.getLeft() > bounds.getRight() + margin
                        || particle.getBottom() < bounds.getTop() - margin || particle.getTop() > bounds.getBottom() + margin)) {
                    alive = false;
                }
                if (!alive) {
                    particle.recycle();
                    particles.remove(i);
                }
            }
        }
    }

    /** Makes one particle: at the emitter's area, or anywhere on screen when scattered. */
    public Particle spawn(boolean scattered) {
        // Returns without adding when there is no usable texture, yet pending in update is still
        // spent for that attempt.
        Texture picture = config.pickTexture();
        if (picture == null || picture.getWidth() == 0) {
            return null;
        }
        double width = bounds.width;
        double height = bounds.height;
        Particle particle = new Particle();
        particle.texture = picture;
        // Width is a fraction of the screen width and height keeps the picture's aspect:
        // particleSize 0.05 on 1080 pixels gives 54, and a 64 by 32 picture then gives 27.
        particle.width = config.particleSize.random() * width * size * scale;
        particle.height = particle.width * picture.getHeight() / picture.getWidth();
        double random = ValueRange.RANDOM.nextDouble();
        // A scattered spawn overrides the area. Bottom starts at the bottom edge, centre within a
        // box one fifth of the screen, left just past the left edge, and any other area just above
        // the top.
        if (scattered || config.area == EmitterConfig.AREA_EVERYWHERE) {
            particle.x = bounds.x + random * width - particle.width / 2;
            particle.y = bounds.y + ValueRange.RANDOM.nextDouble() * height - particle.height / 2;
        } else if (config.area == EmitterConfig.AREA_BOTTOM) {
            particle.x = bounds.x + random * width - particle.width / 2;
            particle.y = bounds.getBottom();
        } else if (config.area == EmitterConfig.AREA_CENTER) {
            particle.x = bounds.getCenterX() + (random - 0.5) * width * 0.2 - particle.width / 2;
            particle.y = bounds.getCenterY() + (ValueRange.RANDOM.nextDouble() - 0.5) * height * 0.2 - particle.height / 2;
        } else if (config.area == EmitterConfig.AREA_LEFT) {
            particle.x = bounds.x - particle.width;
            particle.y = bounds.y + random * height - particle.height / 2;
        } else {
            particle.x = bounds.x + random * width - particle.width / 2;
            particle.y = bounds.y - particle.height;
        }
        if (hasBorder()) {
            // The whole particle is clamped inside the bounds because with a border it bounces
            // instead of leaving.
            particle.x = Math.max(bounds.getLeft(), Math.min(bounds.getRight() - particle.width, particle.x));
            particle.y = Math.max(bounds.getTop(), Math.min(bounds.getBottom() - particle.height, particle.y));
        }
        int life = (int) config.lifetime.random();
        // Push scales with screen width, and velocity and gravity with screen height, so motion
        // keeps its proportions on any screen.
        double push = config.variation == null ? 0 : config.variation.random() * width;
        JitterEffect motion = (JitterEffect) obtain(JitterEffect.POOL, life, 0, JitterEffect::new);
        motion.init(config.velocityX.random() * height, config.velocityY.random() * height, life, 0, config.angle,
                new Vector(config.gravityX * height, config.gravityY * height),
                new Vector(push, push, config.pushInterval), hasBorder(), config.faceDirection);
        motion.timeScale = speed;
        motion.rotationOffset = (int) config.startRotation.random();
        particle.rotation = motion.rotationOffset;
        particle.motion = motion;
        particle.effects.add(motion);
        if (config.fade) {
            // With a life of 6000 ms, the particle fades in over 0 to 1000 ms and fades out from
            // 4200 ms to its end.
            particle.alpha = 0;
            EasedEffect fadeIn = eased(life / 6, 0, 0, 1);
            EasedEffect fadeOut = eased(life * 3 / 10, life * 7 / 10, 1, 0);
            particle.effects.add(fadeIn);
            particle.effects.add(fadeOut);
        }
        // A resize effect is added only when the scale actually changes.
        if (config.startScale != config.endScale) {
            SizeEffect resize = (SizeEffect) obtain(SizeEffect.POOL, life, 0, SizeEffect::new);
            resize.startValue = config.startScale;
            resize.endValue = config.endScale;
            particle.scale = config.startScale;
            particle.effects.add(resize);
        }
        if (config.twinkle) {
            VelocityEffect shrink = (VelocityEffect) obtain(VelocityEffect.POOL, life, 0, VelocityEffect::new);
            // width eases from velocityX * speed to decay * speed, height from velocityX * velocityY to decay * velocityY
            shrink.velocityX = 1;
            shrink.decay = 0.35;
            shrink.speed = particle.width;
            shrink.velocityY = particle.height;
            particle.effects.add(shrink);
        }
        // Added under update's lock; a call from outside update does not take that lock.
        particles.add(particle);
        return particle;
    }

    /** A pooled (or new) fade or ease from one value to another. */
    public static EasedEffect eased(int duration, int delay, double from, double to) {
        EasedEffect effect = (EasedEffect) obtain(EasedEffect.POOL, duration, delay, EasedEffect::new);
        effect.startValue = from;
        effect.endValue = to;
        return effect;
    }

    /** A pooled effect made ready to run again, or null when the pool is empty. */
    public static TimedEffect obtain(pool.ObjectPool pool, int duration, int delay) {
        TimedEffect effect = (TimedEffect) pool.obtain();
        if (effect != null) {
            // restart gives a recycled effect its new duration and delay before reuse.
            effect.restart(duration, delay);
        }
        return effect;
    }

    /** A pooled effect made ready to run again, or a new one from make when the pool is empty. */
    public static TimedEffect obtain(pool.ObjectPool pool, int duration, int delay,
            java.util.function.BiFunction<Integer, Integer, TimedEffect> make) {
        TimedEffect effect = obtain(pool, duration, delay);
        // The pool is tried first; make runs only when it is empty.
        return effect != null ? effect : make.apply(duration, delay);
    }

    @Override
    public void drawGl(GL10 gl, float offsetX) {
        // Locked so that the drawing never sees the list while update adds or removes particles.
        synchronized (particles) {
            for (int i = 0; i < particles.size(); i++) {
                particles.get(i).drawGl(gl, offsetX);
            }
        }
    }

    @Override
    public void drawCanvas(Canvas canvas, Paint paint, float offsetX) {
        synchronized (particles) {
            for (int i = 0; i < particles.size(); i++) {
                particles.get(i).drawCanvas(canvas, paint, offsetX);
            }
        }
    }

    /** Drops the particles (new ones are made from the start again). */
    public void clear() {
        synchronized (particles) {
            for (int i = 0; i < particles.size(); i++) {
                particles.get(i).recycle();
            }
            particles.clear();
            // Resetting started makes the next update scatter half the particles across the screen
            // again.
            started = false;
            pending = 0;
        }
    }

    @Override
    public void release() {
        super.release();
        if (config != null) {
            // The config's own textures are released along with the layer's.
            config.release();
        }
    }

    @Override
    public void dispose() {
        // Particles are recycled first, then the config's pictures are freed, and the texture
        // reference is dropped.
        clear();
        if (config != null) {
            config.dispose();
        }
        texture = null;
    }
}
