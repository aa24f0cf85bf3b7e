/*
 * Fades a particle's alpha from startValue to endValue by quadratic easing within TimedEffect's
 * timing window. step eases only while the effect is active. Once the window has passed, the base
 * step calls apply, which snaps alpha to endValue.
 */
package effects;

import app.imageutils.BitmapFileUtils;
import pool.ObjectPool;
import sprites.Particle;

public final class EasedEffect extends TimedEffect {
    public static final ObjectPool POOL = new ObjectPool(300);
    public double startValue;
    public double endValue;

    @Override
    public void apply(Particle particle) {
        particle.alpha = this.endValue;
    }

    @Override
    public void schedule() {
        // The scheduled flag keeps one instance from reaching POOL.release twice until restart
        // clears it.
        if (scheduled) {
            return;
        }
        scheduled = true;
        POOL.release(this);
    }


    public EasedEffect(int duration, int delay) {
        super(duration, delay);
    }

    @Override
    public boolean step(Particle particle) {
        if (super.step(particle)) {
            if (this.isActive()) {
                particle.alpha = BitmapFileUtils.quadraticEase(System.currentTimeMillis() - this.startTime, this.startValue, this.endValue, this.duration);
            }
            return true;
        }
        return false;
    }
}
