/*
 * Constructing this always throws UnsupportedOperationException, so no instance can exist and the
 * arguments are never stored.
 */
package data.stream;

import java.io.Serializable;

public final class ReceiverRegistration {
    public ReceiverRegistration(Object receiver, Serializable extra) {
        throw new UnsupportedOperationException("AppCompat internal: AppCompatDelegateImpl.AutoNightModeManager (package-private)");
    }
}
