/*
 * LifecycleOwner backed by its own LifecycleRegistry. The registry starts in the INITIALIZED state
 * and moves only when code calls lifecycleRegistry to change it.
 */
package app.comment;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

public final class LifecycleHolder implements LifecycleOwner {
    public final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);

    public LifecycleHolder() {
    }

    @Override
    public final Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }
}
