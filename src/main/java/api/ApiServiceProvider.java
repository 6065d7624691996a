/*
 * Hands out one ApiService, built under synchronization on the first call through
 * ApiServiceFactory.serviceFactory and reused after that.
 */
package api;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import com.talvatro.erwofm.network.ApiService;

public abstract class ApiServiceProvider {

    public static final ApiService getApiService() {
        return (ApiService) (serviceLazy.getValue());
    }
    public static final Lazy serviceLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, ApiServiceFactory.serviceFactory);
}
