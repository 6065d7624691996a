/*
 * Runnable chosen by kind: 0 trims the disk image cache and is the task ImageLoader posts at
 * startup. Kind 1 loads EmojiCompat, if it is configured, inside a trace section. Kind 2 does
 * nothing, and toString names it EmptyRunnable.
 */
package image.loader;

import android.os.Trace;

import androidx.emoji2.text.EmojiCompat;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ScheduledThreadPoolExecutor;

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
                        Trace.beginSection("EmojiCompat.EmojiCompatInitializer.run");
                        if (EmojiCompat.isConfigured()) {
                            EmojiCompat.get().load();
                        }
                    } finally {
                        // Ending the section in finally keeps beginSection and endSection paired
                        // on this thread even when load throws.
                        Trace.endSection();
                    }
                    break label46;
                case 2:
                    // Kind 2 and unknown kinds have no effect.
                    break;
                default:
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

    /**
     * Shared instance posted to the loader's handler thread at startup. It is initialized when
     * ImageLoader first touches it.
     */
    public static final TaskRunnable DEFAULT_TASK = new TaskRunnable(0);
}
