/*
 * Process-wide shared state: a thread-safe key set plus a volatile enabled switch.
 */
package app.beans;

import java.util.concurrent.ConcurrentHashMap;

public abstract class PendingRequests {
    public static final ConcurrentHashMap.KeySetView pendingKeys = ConcurrentHashMap.newKeySet();
    public static volatile boolean enabled;
}
