/*
 * Resizes a particle about its centre. Width eases from velocityX·speed to decay·speed and height
 * from velocityX·velocityY to decay·velocityY. So speed and velocityY act as base width and
 * height, velocityX as the start factor and decay as the end factor. apply snaps to the end size
 * once the window has passed.
 */
package effects;

import app.imageutils.BitmapFileUtils;
import pool.ObjectPool;
import sprites.Particle;

public final class VelocityEffect extends TimedEffect {
    public static final ObjectPool POOL = new ObjectPool(300);
    public double velocityX;
    public double velocityY;
    public double speed;
    public double decay;

    @Override
    public void apply(Particle particle) {
        particle.width = (speed * decay);
        particle.height = (velocityY * decay);
    }

    @Override
    public void schedule() {
        if (scheduled) {
            return;
        }
        scheduled = true;
        POOL.release(this);
    }


    public VelocityEffect(int duration, int delay) {
        super(duration, delay);
    }

    /**
     * No per-tick work here; all resizing happens in step.
     */
    @Override
    public void update(float deltaTime, Particle particle) {

    }

    @Override
    public boolean step(Particle particle) {
        if (super.step(particle)) {
            if (this.isActive()) {
                // size is eased and the particle is shifted to stay centred
                final double interpolatedWidth = BitmapFileUtils.quadraticEase(System.currentTimeMillis() - startTime, velocityX * speed, decay * speed, duration);
                final double interpolatedHeight = BitmapFileUtils.quadraticEase(System.currentTimeMillis() - startTime, velocityX * velocityY, decay * velocityY, duration);
                // Shifting by half the size change keeps the centre fixed: width 100 easing to 80
                // moves x right by 10.
                particle.x = (particle.getLeft() + (particle.width - interpolatedWidth) / 2);
                particle.y = (particle.getTop() + (particle.height - interpolatedHeight) / 2);

                particle.width = (interpolatedWidth);
                particle.height = (interpolatedHeight);
            }
            return true;
        }
        return false;
    }
}
