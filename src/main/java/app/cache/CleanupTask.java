package app.cache;

import com.bumptech.glide.disklrucache.DiskLruCache;

import java.io.IOException;
import java.util.concurrent.Callable;

public final class CleanupTask implements Callable {
    public final DiskLruCache cache;

    public CleanupTask(DiskLruCache cache) {
        this.cache = cache;
    }

    @Override
    public final Object call() throws IOException {
        DiskLruCache diskLruCache = cache;
        // Locks the cache itself, so trimming and the journal rebuild cannot interleave with other
        // work synchronized on the same cache.
        synchronized (diskLruCache) {
            // Nothing to do once the cache has been closed.
            if (!cache.isClosed()) {
                // trimToSize is private in the library; flush trims to size, then flushes the journal.
                cache.flush();
                // journalRebuildRequired, rebuildJournal and redundantOpCount are private too:
                // setMaxSize hands the same check (rebuild the journal and reset the count when
                // required) to the library's own cleanup.
                cache.setMaxSize(cache.getMaxSize());
            }
        }
        return null;
    }
}
