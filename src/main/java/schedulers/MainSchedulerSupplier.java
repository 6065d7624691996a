package schedulers;

import java.util.concurrent.Callable;

/**
 * Handed to RxAndroidPlugins.initMainThreadScheduler; always returns the same main-looper scheduler.
 */
public final class MainSchedulerSupplier implements Callable {
    @Override
    public final Object call() {
        return HandlerSchedulers.mainHandlerScheduler;
    }
}
