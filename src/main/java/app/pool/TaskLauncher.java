package app.pool;

import androidx.core.util.Pools;

import com.bumptech.glide.util.pool.FactoryPools;


public abstract class TaskLauncher {
    /**
     * One callback instance shared by every binding that obtain creates.
     */
    public static final FactoryPools.Resetter sharedPool = object -> { };

    /**
     * Creates a ListBinding over a new pool of the given capacity.
     *
     * @param capacity capacity passed to the backing pool
     * @param factory  the factory to use to create new instances
     * @return the new ListBinding
     */
    public static Pools.Pool obtain(int capacity, FactoryPools.Factory factory) {
        // Every call makes a new BoundedPool; only sharedPool is shared between the returned
        // bindings.
        return FactoryPools.threadSafe(capacity, factory, sharedPool);
    }

}
