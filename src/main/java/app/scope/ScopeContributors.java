/*
 * Exposes the shared DefaultInstances singleton to implementers as INSTANCE.
 */
package app.scope;

public interface ScopeContributors {
    public static final DefaultInstances INSTANCE = DefaultInstances.INSTANCE;
}
