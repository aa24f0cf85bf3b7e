package sprites;

/**
 * A 2D amount in pixels (per second where it is a speed). JitterEffect reads interval as the time between its
 * random pushes, in milliseconds.
 */
public final class Vector {
    public double x;
    public double y;
    public long interval;

    public Vector(double x, double y) {
        // interval is 0 ms when only x and y are given.
        this(x, y, 0L);
    }

    public Vector(double x, double y, long interval) {
        this.x = x;
        this.y = y;
        this.interval = interval;
    }
}
