package api;

import app.pay.PayUtilsKt;
import app.value.LazyMode;
import app.value.ValueHolder;

import appcontext.AppContextHolder;

public final class ApiHolder extends AppContextHolder {

    /**
     * The holder is created on the first read of lazyHolder, and only once across threads.
     */
    public static final ValueHolder lazyHolder = PayUtilsKt.createLazyImpl(LazyMode.SYNCHRONIZED, ApiServiceFactory.holderFactory);
}
