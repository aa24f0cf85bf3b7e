package sprites;

import java.util.ArrayList;

import app.sprite.TextureSprite;
import effects.JitterEffect;
import effects.TimedEffect;

/**
 * One particle: a textured sprite (x/y is its top-left corner) animated by its timed effects. The motion effect
 * moves it and lasts for the particle's whole life; the others fade or resize it on the way.
 */
public class Particle extends TextureSprite {
    public final ArrayList<TimedEffect> effects = new ArrayList<>();
    /** The effect that moves the particle; the particle lives as long as it runs. */
    public JitterEffect motion;
    public boolean alive = true;

    /** Steps every effect once; finished ones go back to their pools. Returns whether the particle still lives. */
    public boolean update() {
        // Walks backwards so remove(i) never shifts an entry that has not been stepped yet.
        for (int i = effects.size() - 1; i >= 0; i--) {
            TimedEffect effect = effects.get(i);
            if (!effect.step(this)) {
                effects.remove(i);
                // The finished effect goes back to its pool and leaves this list, so it is never
                // stepped here again.
                effect.schedule();
                // When the motion ends the particle dies even if fades remain. Those stay in
                // effects until recycle.
                if (effect == motion) {
                    motion = null;
                    alive = false;
                }
            }
        }
        // A particle with no effects left, or none ever added, is dead after this update.
        if (effects.isEmpty()) {
            alive = false;
        }
        return alive;
    }

    /** Gives every running effect back to its pool and marks the particle dead. */
    public void recycle() {
        for (int i = 0; i < effects.size(); i++) {
            effects.get(i).schedule();
        }
        // Cleared only after the loop, so each effect is scheduled exactly once.
        effects.clear();
        motion = null;
        alive = false;
    }
}
