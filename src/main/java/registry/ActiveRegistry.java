package registry;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** Background tasks still in flight; a task removes itself once its result is delivered (DispatchRunnable kinds 14, 15). */
public final class ActiveRegistry {
    public static final Set<Object> pending = Collections.newSetFromMap(new ConcurrentHashMap<>());

    private ActiveRegistry() {
    }
}
