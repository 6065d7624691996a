/*
 * Wraps a task posted to an Android Handler so it can be cancelled as an Rx Disposable; run passes
 * any throwable to RxJavaPlugins.onError rather than letting it reach the looper.
 */
package schedulers;

import android.os.Handler;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

public final class HandlerRunnable implements Runnable, Disposable {
    public final Handler handler;
    public final Runnable runnable;

    private volatile boolean disposed;

    public HandlerRunnable(Handler handler, Runnable runnable) {
        this.handler = handler;
        this.runnable = runnable;
    }

    @Override
    public final void dispose() {
        // Removes posts of this wrapper that have not run yet; it does not stop a run already in
        // progress.
        handler.removeCallbacks(this);
        disposed = true;
    }

    @Override
    public final void run() {
        try {
            runnable.run();
        } catch (Throwable t) {
            RxJavaPlugins.onError(t);
        }
    }

    @Override
    public final boolean isDisposed() {
        return disposed;
    }
}
