package app.pool;

import androidx.core.util.Pools;

import com.bumptech.glide.util.pool.FactoryPools;


public abstract class TaskLauncher {
    /**
     * One resetter instance shared by every pool that obtain creates.
     */
    public static final FactoryPools.Resetter sharedPool = object -> { };

    /**
     * Creates a pool of the given capacity over the factory.
     *
     * @param capacity capacity passed to the backing pool
     * @param factory  the factory to use to create new instances
     * @return the new pool
     */
    public static Pools.Pool obtain(int capacity, FactoryPools.Factory factory) {
        // Every call makes a new backing pool; only sharedPool is shared between the returned
        // pools.
        return FactoryPools.threadSafe(capacity, factory, sharedPool);
    }

}
