package api;

import app.pay.PayUtilsKt;
import app.value.LazyMode;
import app.value.ValueHolder;

import com.talvatro.erwofm.network.ApiService;

public abstract class ApiServiceProvider {

    /**
     * The service is built on the first call. Creation is synchronized, so all callers share one
     * instance.
     */
    public static final ApiService getApiService() {
        return (ApiService) (serviceLazy.getValue());
    }
    public static final ValueHolder serviceLazy = PayUtilsKt.createLazyImpl(LazyMode.SYNCHRONIZED, ApiServiceFactory.serviceFactory);
}
