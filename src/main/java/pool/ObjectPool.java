package pool;

import java.util.ArrayDeque;

/**
 * A bounded pool of reusable objects: effects put themselves back with release() when they finish, and the
 * particle system takes them out again with obtain() instead of allocating new ones.
 */
public final class ObjectPool {
    public final int capacity;
    private final ArrayDeque<Object> free = new ArrayDeque<>();

    public ObjectPool(int capacity) {
        this.capacity = capacity;
    }

    /** A released object, or null when the pool is empty. */
    public synchronized Object obtain() {
        return free.pollFirst();
    }

    /** Keeps the object for reuse unless the pool is full or already holds it. */
    public synchronized void release(Object object) {
        if (object == null || free.size() >= capacity || free.contains(object)) {
            return;
        }
        free.addLast(object);
    }

    public synchronized int size() {
        return free.size();
    }

    public synchronized void clear() {
        free.clear();
    }
}
