/*
 * Holds a single ApiHolder, created under synchronization on first access by
 * ApiServiceFactory.holderFactory.
 */
package api;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import appcontext.AppContextHolder;

public final class ApiHolder extends AppContextHolder {

    public static final Lazy lazyHolder = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, ApiServiceFactory.holderFactory);
}
