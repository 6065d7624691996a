/*
 * Rx worker that posts tasks to a Handler, tagging each message with the worker so that dispose
 * cancels all of its pending tasks in one call. A volatile disposed flag is checked before and
 * after posting, so a task posted while dispose runs is removed by one side or the other.
 */
package schedulers;

import android.os.Handler;
import android.os.Message;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.disposables.EmptyDisposable;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import java.util.concurrent.TimeUnit;

public final class HandlerWorker extends Scheduler.Worker {

    public final Handler handler;
    public final boolean async;

    private volatile boolean disposed;

    public HandlerWorker(Handler handler, boolean async) {
        this.handler = handler;
        this.async = async;
    }

    @Override
    public final Disposable schedule(Runnable run, long delay, TimeUnit unit) {
        if (run == null) {
            throw new NullPointerException("run == null");
        }
        if (unit == null) {
            throw new NullPointerException("unit == null");
        }

        // After dispose, posts nothing and returns a no-op disposable.
        if (disposed) {
            return EmptyDisposable.INSTANCE;
        }

        run = RxJavaPlugins.onSchedule(run);

        HandlerRunnable scheduled = new HandlerRunnable(handler, run);

        Message message = Message.obtain(handler, scheduled);
        message.obj = this; // Used as token for batch disposal of this worker's runnables.

        // createWorker passes true, so the workers it creates send async messages.
        if (async) {
            message.setAsynchronous(true);
        }

        handler.sendMessageDelayed(message, unit.toMillis(delay));

        // Re-check disposed state for removing in case we were racing a call to dispose().
        if (disposed) {
            // Removes by runnable, because dispose may have cleared this worker's messages before
            // this one was enqueued.
            handler.removeCallbacks(scheduled);
            return EmptyDisposable.INSTANCE;
        }

        return scheduled;
    }

    @Override
    public final void dispose() {
        // The flag is set before removal, so a concurrent schedule call that misses the removal
        // still sees the flag on its re-check.
        disposed = true;
        handler.removeCallbacksAndMessages(this);
    }

    @Override
    public final boolean isDisposed() {
        return disposed;
    }
}
