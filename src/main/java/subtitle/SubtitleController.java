package subtitle;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * State of one subtitle view: the cache, the prepared listener, and the worker thread with its
 * handler.
 */
public final class SubtitleController {
    public SubtitleCache cache;
    public SubtitleHost.SubtitlePreparedListener preparedListener;
    public HandlerThread thread;
    public Handler handler;
}
