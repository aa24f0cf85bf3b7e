package effects;

import sprites.Particle;

/**
 * Base for effects that start delay ms after construction and run for duration ms; apply sets the
 * final state once the time is up.
 */
public abstract class TimedEffect {
    public int duration;
    public long startTime;
    public boolean scheduled = false;
    public long lastUpdateTime = System.currentTimeMillis();
    public float timeScale = 1;

    @SuppressWarnings("EmptyMethod")
    public void update(float deltaTime, Particle particle) {

    }

    /**
     * Both ends are inclusive, so an effect with duration 0 is active only during the single
     * millisecond equal to startTime.
     */
    public final boolean isActive() {
        return startTime <= System.currentTimeMillis() && startTime + duration >= System.currentTimeMillis();
    }

    public abstract void apply(Particle particle);

    public abstract void schedule();

    public TimedEffect(int duration, int delay) {
        this.duration = duration;
        this.startTime = System.currentTimeMillis() + delay;
        this.lastUpdateTime = this.startTime;
    }

    /** Makes a finished (pooled) effect run again: for duration ms, starting delay ms from now. */
    public void restart(int duration, int delay) {
        this.duration = duration;
        this.startTime = System.currentTimeMillis() + delay;
        this.lastUpdateTime = this.startTime;
        this.scheduled = false;
    }

    // Advances the effect; returns false once it has finished and its end state was applied.
    public boolean step(Particle particle) {
        if (this.isActive()) {
            // lastUpdateTime starts at startTime, so the first delta leaves the delay out: with
            // delay 500 and a first active step at 510 ms, delta is 0.01.
            float delta = (System.currentTimeMillis() - lastUpdateTime) / 1000F;
            this.update(delta, particle);
            this.lastUpdateTime = System.currentTimeMillis();
        }
        // Checked after the update so the last in-window tick still runs; false tells the caller
        // the effect is finished.
        if (startTime + duration < System.currentTimeMillis()) {
            apply(particle);
            return false;
        }
        return true;
    }
}
