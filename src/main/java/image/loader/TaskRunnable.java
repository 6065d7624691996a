package image.loader;

import M.l_2;

import android.os.Trace;

import emoji.EmojiCompat;

import io.reactivex.rxjava3.internal.schedulers.q_2;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ScheduledThreadPoolExecutor;

/**
 * kind selects the job. 0 trims the disk cache. 1 loads EmojiCompat. 2 does nothing. Any other
 * value cleans up the executor map.
 */
public final class TaskRunnable implements Runnable {
    public final int kind;

    public TaskRunnable(int kind) {
        this.kind = kind;
    }

    private void idle() {}

    @Override
    public final void run() {
        label46:
        {
            switch (kind) {
                case 0:
                    ImageLoader.diskCache.trimCache();
                    break label46;
                case 1:
                    try {
                        int traceLevel = l_2.a;
                        Trace.beginSection("EmojiCompat.EmojiCompatInitializer.run");
                        // load runs only after an EmojiCompat instance exists. Otherwise this task
                        // has no effect.
                        if (EmojiCompat.sInstance != null) {
                            EmojiCompat.get().load();
                        }
                    } finally {
                        int traceLevel = l_2.a;
                        Trace.endSection();
                    }
                    break label46;
                case 2:
                    break;
                default:
                    // Iterates a copy of the key set so removing entries from the map during the
                    // loop does not break iteration.
                    Iterator iterator = (new ArrayList<>(((AbstractMap) q_2.d).keySet())).iterator();

                    while (iterator.hasNext()) {
                        ScheduledThreadPoolExecutor executor = (ScheduledThreadPoolExecutor) iterator.next();
                        // Shut-down executors are dropped from the map. Live ones are purged of
                        // cancelled tasks.
                        if (executor.isShutdown()) {
                            q_2.d.remove(executor);
                        } else {
                            executor.purge();
                        }
                    }
                    break label46;
            }
        }

    }

    @Override
    public String toString() {
        switch (kind) {
            case 0:
            case 1:
                return super.toString();
            case 2:
                return "EmptyRunnable";
        }
        return super.toString();
    }

    public static final TaskRunnable DEFAULT_TASK = new TaskRunnable(0);
}
