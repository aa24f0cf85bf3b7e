/*
 * Grows or shrinks a particle's scale from startValue to endValue by quadratic easing while the
 * effect is active, using the milliseconds elapsed since startTime. After the window, the base
 * step calls apply, which fixes scale at endValue and makes step return false.
 */
package effects;

import app.imageutils.BitmapFileUtils;
import pool.ObjectPool;
import sprites.Particle;

public final class SizeEffect extends TimedEffect {
    public static final ObjectPool POOL = new ObjectPool(300);
    public double startValue;
    public double endValue;

    @Override
    public void apply(Particle particle) {
        particle.scale = this.endValue;
    }

    @Override
    public void schedule() {
        // Keeps the instance from being handed to the pool more than once.
        if (scheduled) {
            return;
        }
        scheduled = true;
        POOL.release(this);
    }


    public SizeEffect(int duration, int delay) {
        super(duration, delay);
    }

    @Override
    public boolean step(Particle particle) {
        if (super.step(particle)) {
            if (this.isActive()) {
                particle.scale = BitmapFileUtils.quadraticEase(System.currentTimeMillis() - this.startTime, this.startValue, this.endValue, this.duration);
            }
            return true;
        }
        return false;
    }
}
