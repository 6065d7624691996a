/*
 * Rx Scheduler backed by a single Handler: each worker is a HandlerWorker using async messages,
 * and scheduleDirect posts one wrapped task.
 */
package schedulers;

import android.os.Handler;
import android.os.Message;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import java.util.concurrent.TimeUnit;


public final class HandlerScheduler extends Scheduler {
    public final Handler handler;

    public HandlerScheduler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public final Scheduler.Worker createWorker() {
        return new HandlerWorker(handler, true);
    }

    @Override
    public final Disposable scheduleDirect(Runnable run, long delay, TimeUnit unit) {
        if (unit == null) {
            throw new NullPointerException("unit == null");
        }

        // Lets installed RxJava hooks wrap or replace the task before it is posted.
        Runnable runnable = RxJavaPlugins.onSchedule(run);

        HandlerRunnable scheduled = new HandlerRunnable(handler, runnable);

        // The message obj is left unset, so only the returned HandlerRunnable can cancel this
        // post.
        Message message = Message.obtain(handler, scheduled);
        // Asynchronous messages are not held back by sync barriers on the looper.
        message.setAsynchronous(true);
        // The delay is truncated to whole milliseconds; for example, 1500 microseconds becomes 1
        // ms.
        handler.sendMessageDelayed(message, unit.toMillis(delay));
        return scheduled;
    }

}
