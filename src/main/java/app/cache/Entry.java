package app.cache;

import java.io.File;

public final class Entry {
    public final String key;
    public final long[] lengths;
    public final File[] cleanFiles;
    public final File[] dirtyFiles;
    public boolean readable;
    public Editor editor;
    public final FileLruCache cache;

    public Entry(FileLruCache cache, String key) {
        this.cache = cache;
        this.key = key;
        int count = cache.valueCount;
        this.lengths = new long[count];
        this.cleanFiles = new File[count];
        this.dirtyFiles = new File[count];
        // Value i lives in "key.i", and its temporary file is "key.i.tmp". For key "abc" with two
        // values: abc.0, abc.0.tmp, abc.1, abc.1.tmp.
        StringBuilder fileBuilder = new StringBuilder(key).append('.');
        int truncateTo = fileBuilder.length();
        for (int i = 0; i < cache.valueCount; i++) {
            fileBuilder.append(i);
            this.cleanFiles[i] = new File(cache.directory, fileBuilder.toString());
            fileBuilder.append(".tmp");
            this.dirtyFiles[i] = new File(cache.directory, fileBuilder.toString());
            // Cuts back to "key." before the next index is appended.
            fileBuilder.setLength(truncateTo);
        }
    }

    /**
     * Each length is prefixed by a space. For example, {3, 10} gives " 3 10".
     */
    public final String lengthsToString() {
        var builder = new StringBuilder();
        for (long j : this.lengths) {
            builder.append(' ').append(j);
        }
        return builder.toString();
    }
}
