/*
 * Bitmap LruCache keyed by string that weighs each entry in kilobytes rounded down, so its maximum
 * size is a kilobyte budget.
 */
package image.loader;

import android.graphics.Bitmap;
import android.util.LruCache;

public final class BitmapLruCache extends LruCache<String, Bitmap> {
    public BitmapLruCache(int maxCacheSize) {
        super(maxCacheSize);
    }

    @Override
    public final int sizeOf(String key, Bitmap value) {
        // 以KB为单位
        return value.getByteCount() / 1024;
    }
}
