/*
 * Exposes the main-looper scheduler, passed through RxAndroidPlugins so that an installed init
 * handler can replace it.
 */
package schedulers;

import io.reactivex.rxjava3.core.Scheduler;

import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins;

/** Exposes the main-thread scheduler. */
public abstract class MainSchedulers {

    public static final Scheduler main = RxAndroidPlugins.initMainThreadScheduler(new MainSchedulerSupplier());
}
