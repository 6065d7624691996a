package image.loader;

import android.graphics.drawable.Drawable;

import download.StreamConsumer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import kotlin.jvm.functions.Function1;

/**
 * Download body consumer of LoadImageTask kind 0 (kind 11): stores the body in the disk cache under
 * the key's hash, then hands the cached drawable, or null, to onLoaded.
 */
public final class DrawableDownload implements StreamConsumer {
    public final Function1 onLoaded;
    public final int kind;
    public final String key;

    public DrawableDownload(Function1 onLoaded, int kind, String key) {
        this.onLoaded = onLoaded;
        this.kind = kind;
        this.key = key;
    }

    @Override
    public void consume(InputStream inputStream) {
        Drawable drawable = null;
        File dir = ImageLoader.diskCache.directory;
        if (dir != null && inputStream != null) {
            File file = new File(dir, ImageCache.hashKey(key));
            try (FileOutputStream out = new FileOutputStream(file)) {
                kotlin.io.ByteStreamsKt.copyTo(inputStream, out, 8192);
            } catch (IOException e) {
                file.delete();
            }
            drawable = ImageLoader.diskCache.loadDrawable(key);
        }
        onLoaded.invoke(drawable);
    }
}
