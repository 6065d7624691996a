package app.pool;

import core.ListBinding;

import callbacks.CrashCallback;

import pools.BoundedPool;

public abstract class TaskLauncher {
    /**
     * One callback instance shared by every binding that obtain creates.
     */
    public static final CrashCallback sharedPool = new CrashCallback(11);

    /**
     * Creates a ListBinding over a new pool of the given capacity.
     *
     * @param capacity capacity passed to the backing pool
     * @param factory  the factory to use to create new instances
     * @return the new ListBinding
     */
    public static ListBinding obtain(int capacity, ObjectFactory factory) {
        // Every call makes a new BoundedPool; only sharedPool is shared between the returned
        // bindings.
        return new ListBinding(new BoundedPool(capacity), factory, sharedPool);
    }

}
