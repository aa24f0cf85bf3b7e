/*
 * Moves a particle every tick, either freely with velocity, acceleration and occasional random
 * pushes, or along a fixed angle, and can rotate it to face its motion. TimedEffect.step passes
 * update the seconds since the last tick. apply does nothing, so the particle stays where its
 * motion left it. bounce damps and reverses velocity at a node's edges, and init reloads a pooled
 * instance.
 */
package effects;

import pool.ObjectPool;
import app.sprite.SceneNode;
import sprites.Particle;
import sprites.Vector;

public final class JitterEffect extends TimedEffect {
    public static final ObjectPool POOL = new ObjectPool(300);
    public double velocityY;
    public double velocityX;
    public int angleDegrees;
    public Vector acceleration;
    public Vector speed;
    /**
     * Time of the last random push, kept apart from lastUpdateTime, which measures tick deltas.
     */
    public long lastUpdateTime2;
    public boolean bounce;
    public boolean faceDirection;

    @Override
    public void apply(Particle particle) {}

    @Override
    public void schedule() {
        if (scheduled) {
            return;
        }
        scheduled = true;
        POOL.release(this);
    }


    public JitterEffect(int duration, int delay) {
        super(duration, delay);
    }

    @Override
    public void update(float deltaTime, Particle particle) {
        // The position before moving, so faceDirection can take the angle of this tick's step.
        double cx = particle.getLeft();
        double cy = particle.getTop();
        // Zero selects free motion; any other angle moves at speed abs(velocityX) and ignores
        // velocityY, acceleration and timeScale.
        if (angleDegrees == 0) {
            double deltaX;
            double deltaY;
            // a random push is added at most once per speed.interval milliseconds
            if (lastUpdateTime2 + speed.interval < System.currentTimeMillis()) {
                lastUpdateTime2 = System.currentTimeMillis();
                double signX = 1;
                if (Math.random() * 10 >= 5) {
                    signX = -1;
                }
                // A random sign, then a random fraction: speed.x 40 and deltaTime 0.05 give a push
                // of up to 2 either way.
                deltaX = Math.random() * (signX * speed.x * deltaTime);
                double signY = 1;
                if (Math.random() * 10 >= 5) {
                    signY = -1;
                }
                deltaY = Math.random() * signY * speed.y * deltaTime;
            } else {
                deltaX = 0;
                deltaY = 0;
            }
            velocityX = velocityX + acceleration.x * deltaTime + deltaX;

            velocityY = velocityY + (acceleration.y * deltaTime) + deltaY;

            particle.x = (particle.getLeft() + velocityX * deltaTime * timeScale);
            particle.y = (particle.getTop() + velocityY * deltaTime * timeScale);
        } else {
            // sin feeds x and cos feeds y, so the angle runs from the y axis: 90 moves purely
            // along x.
            particle.x = particle.getLeft() + Math.sin(Math.toRadians(angleDegrees)) * Math.abs(velocityX) * deltaTime;
            particle.y = particle.getTop() + Math.cos(Math.toRadians(angleDegrees)) * Math.abs(velocityX) * deltaTime;
        }
        if (faceDirection) {
            double radian = Math.atan2(particle.getLeft() - cx, particle.getTop() - cy);
            double angle = Math.toDegrees(radian);
            // Folds the (-180, 180] range of atan2 into [0, 360): -90 gives ceil(0.25) = 1, so
            // 270.
            angle = (angle + Math.ceil(-angle / 360) * 360);
            particle.rotation = angle + this.rotationOffset;
        }
    }

    public int rotationOffset;

    /**
     * Corrects one edge per call, checked in the order left, right, top, bottom, and keeps 70% of
     * that axis speed pointed inward: velocityX -10 past the left edge becomes 7. A true
     * horizontalOnly runs it even when bounce is off.
     */
    public void bounce(Particle particle, SceneNode node, boolean horizontalOnly) {
        if (!horizontalOnly && !this.bounce) {
            return;
        }
        if (particle.getLeft() < node.getLeft()) {
            velocityX = 0.7 * Math.abs(velocityX);
        } else if (particle.getRight() > node.getRight()) {
            velocityX = -0.7 * Math.abs(velocityX);
        } else if (particle.getTop() < node.getTop()) {
            velocityY = 0.7 * Math.abs(velocityY);
        } else if (particle.getBottom() > node.getBottom()) {
            velocityY = -0.7 * Math.abs(velocityY);
        }
    }

    /**
     * Reinitialises a pooled instance; startTime becomes now plus delay and both clocks restart,
     * so the first delta counts from startTime and the push interval from now.
     */
    public final void init(double velocityX,
                    double velocityY, int duration, int delay, int angleDegrees, Vector acceleration, Vector speed, boolean bounce, boolean faceDirection) {
        this.velocityX = velocityX;
        this.faceDirection = faceDirection;
        this.acceleration = acceleration;
        this.bounce = bounce;
        this.velocityY = velocityY;
        this.speed = speed;
        this.duration = duration;
        this.angleDegrees = angleDegrees;
        this.startTime = System.currentTimeMillis();
        this.lastUpdateTime2 = System.currentTimeMillis();
        this.duration = duration;
        this.startTime = System.currentTimeMillis() + delay;
        this.lastUpdateTime = this.startTime;
    }
}
