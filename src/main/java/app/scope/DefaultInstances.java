/*
 * Holds the shared singletons: its own instance and one DefaultScopeContributor.
 */
package app.scope;

public final class DefaultInstances {
    public static final DefaultInstances INSTANCE = new DefaultInstances();
    public static final DefaultScopeContributor contributor = new DefaultScopeContributor();
}
