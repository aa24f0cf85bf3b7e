/*
 * Drives JitterEffect motions and EasedEffect fades directly on a bare Particle, with no device or
 * scene. The tests cover a start delay, an angle given in degrees, a finished fade going back to
 * its pool and being reused twice, and a bounce off a scene node's edge.
 */
package effects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import app.scene.ParticleSystem;
import app.sprite.SceneNode;
import sprites.Particle;
import sprites.Vector;

/** The timing rules of the particles' effects: delays, fixed angles, pooled reuse and bounces. */
public class EffectsTest {

    @Test
    public void aDelayedMotionStartsWhereItIsInsteadOfJumpingByTheDelay() throws Exception {
        Particle particle = new Particle();
        JitterEffect motion = new JitterEffect(5000, 0);
        long before = System.currentTimeMillis();
        // 1000 px a second downwards, after 300 ms
        motion.init(0, 1000, 5000, 300, 0, new Vector(0, 0), new Vector(0, 0, 1_000_000), false, false);
        assertTrue(motion.step(particle));
        assertEquals(0, particle.y, 0);
        // About 320 ms have passed, 300 of them delay. At 1000 px per second, which is 1 px per
        // ms, y may not exceed the elapsed milliseconds minus the 300 ms delay. A motion that
        // jumped forward by the whole delay would break this bound.
        Thread.sleep(320);
        motion.step(particle);
        long after = System.currentTimeMillis();
        assertTrue(particle.y > 0);
        assertTrue(particle.y + " px", particle.y <= after - before - 300);
    }

    @Test
    public void aFixedAngleIsInDegrees() {
        Particle particle = new Particle();
        JitterEffect motion = new JitterEffect(5000, 0);
        motion.init(100, 0, 5000, 0, 90, new Vector(0, 0), new Vector(0, 0, 1_000_000), false, false);
        motion.update(1f, particle);
        assertEquals(100, particle.x, 1e-9);
        assertEquals(0, particle.y, 1e-9);
    }

    @Test
    public void aFinishedFadeEndsAtItsValueAndRunsAgainFromItsPoolEveryTime() {
        // POOL is static, so it is emptied first; otherwise the size check below would count fades
        // left over from other tests.
        EasedEffect.POOL.clear();
        Particle particle = new Particle();
        EasedEffect fade = new EasedEffect(100, 0);
        fade.startValue = 0;
        fade.endValue = 1;
        for (int run = 0; run < 2; run++) {
            // Moving startTime back by more than the duration makes the next step find the fade
            // over, so it sets alpha to endValue 1 and returns false.
            fade.startTime -= fade.duration + 1000;
            assertFalse(fade.step(particle));
            assertEquals(1, particle.alpha, 0);
            fade.schedule();
            assertEquals(1, EasedEffect.POOL.size());
            // obtain must hand back this same pooled instance; the fade then starts again, with
            // alpha back near startValue 0.
            assertSame(fade, ParticleSystem.obtain(EasedEffect.POOL, 10_000, 0));
            assertTrue(fade.step(particle));
            assertTrue(particle.alpha < 0.1);
        }
    }

    @Test
    public void aBorderSendsAParticleBackInside() {
        Particle particle = new Particle();
        particle.x = -5;
        particle.width = 10;
        JitterEffect motion = new JitterEffect(5000, 0);
        motion.init(-10, 0, 5000, 0, 0, new Vector(0, 0), new Vector(0, 0, 1_000_000), true, false);
        // The particle spans x -5 to 5, across the node's left edge at 0. The bounce turns the
        // leftward speed -10 into a rightward 7, which is reversed and cut to 0.7 of its size.
        motion.bounce(particle, new SceneNode(0, 0, 100, 100), false);
        assertEquals(7, motion.velocityX, 1e-9);
    }
}
