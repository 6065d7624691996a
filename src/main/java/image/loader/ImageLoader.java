/*
 * Process-wide loader state built once when the class loads: a background HandlerThread with its
 * Handler, a six-thread scheduled executor, a memory-cache Dispatcher and the disk cache, whose
 * trim task is then posted to the handler thread.
 */
package image.loader;

import android.os.Handler;
import android.os.HandlerThread;

import app.misc.Dispatcher;

import java.util.concurrent.ScheduledThreadPoolExecutor;

public abstract class ImageLoader {
    public static final Handler handler;

    public static final ImageCache diskCache;

    public static final Dispatcher memoryCache;

    public static final ScheduledThreadPoolExecutor executor;

    static {
        HandlerThread h = new HandlerThread("Acme ImageLoader Thread");
        h.start();
        handler = new Handler(h.getLooper());
        executor = new ScheduledThreadPoolExecutor(6);
        memoryCache = new Dispatcher(17);
        diskCache = new ImageCache();

        handler.post(TaskRunnable.DEFAULT_TASK);
    }
}
