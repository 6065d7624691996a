/*
 * Describes one key of a Glide disk cache: its value lengths, whether it is readable, its current
 * editor, and a clean file and a temporary file per value in the cache directory. The constructor
 * derives all the file names once from the key.
 */
package app.cache;

import com.bumptech.glide.disklrucache.DiskLruCache;

import java.io.File;

public final class Entry {
    public final String key;
    public final long[] lengths;
    public final File[] cleanFiles;
    public final File[] dirtyFiles;
    public boolean readable;
    public Editor editor;
    public final DiskLruCache cache;

    // valueCount is private in the library; the cache's owner, which opened it with that count,
    // passes it.
    public Entry(DiskLruCache cache, String key, int valueCount) {
        this.cache = cache;
        this.key = key;
        int count = valueCount;
        this.lengths = new long[count];
        this.cleanFiles = new File[count];
        this.dirtyFiles = new File[count];
        // For key "abc" and two values this yields abc.0, abc.0.tmp, abc.1 and abc.1.tmp;
        // truncateTo (4 here) resets the builder to "abc." before each index.
        StringBuilder fileBuilder = new StringBuilder(key).append('.');
        int truncateTo = fileBuilder.length();
        for (int i = 0; i < count; i++) {
            fileBuilder.append(i);
            this.cleanFiles[i] = new File(cache.getDirectory(), fileBuilder.toString());
            fileBuilder.append(".tmp");
            this.dirtyFiles[i] = new File(cache.getDirectory(), fileBuilder.toString());
            fileBuilder.setLength(truncateTo);
        }
    }

    /**
     * Each length is preceded by a space, so lengths {3, 10} give " 3 10" and an empty array gives
     * an empty string.
     */
    public final String lengthsToString() {
        var builder = new StringBuilder();
        for (long j : this.lengths) {
            builder.append(' ').append(j);
        }
        return builder.toString();
    }
}
