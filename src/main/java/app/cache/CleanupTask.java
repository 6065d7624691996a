package app.cache;

import java.io.IOException;
import java.util.concurrent.Callable;

public final class CleanupTask implements Callable {
    public final FileLruCache cache;

    public CleanupTask(FileLruCache cache) {
        this.cache = cache;
    }

    @Override
    public final Object call() throws IOException {
        FileLruCache diskLruCache = cache;
        // Locks the cache itself, so trimming and the journal rebuild cannot interleave with other
        // work synchronized on the same cache.
        synchronized (diskLruCache) {
            // Nothing to do once the cache has been closed.
            if (cache.journalWriter != null) {
                cache.trimToSize();
                if (cache.journalRebuildRequired()) {
                    cache.rebuildJournal();
                    // Reset only after a rebuild, so later checks count redundant operations from
                    // the new journal.
                    cache.redundantOpCount = 0;
                }
            }
        }
        return null;
    }
}
