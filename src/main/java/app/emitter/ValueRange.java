package app.emitter;

import java.util.Random;

/** A range to pick random values from; the two ends may be given in either order. */
public final class ValueRange {
    public static final Random RANDOM = new Random();

    public double min;
    public double max;

    public ValueRange(double min, double max) {
        this.min = min;
        this.max = max;
    }

    public double random() {
        // Works with reversed ends: (5, 1) yields values in (1, 5]; the max end is never returned.
        return min + RANDOM.nextDouble() * (max - min);
    }

    public double average() {
        return (min + max) / 2;
    }
}
