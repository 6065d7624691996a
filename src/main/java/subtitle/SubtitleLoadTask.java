package subtitle;

import android.util.Log;

import app.math.AppHelper;
import app.metadata.MetadataHelper;

import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;

/**
 * Loads and parses one subtitle file off the main thread and hands the result to the callback.
 * Mode 0 reads a remote URL, 1 a local file.
 */
public final class SubtitleLoadTask implements Runnable {
    public final String path;
    public final MetadataHelper callback;
    public final int mode;

    public SubtitleLoadTask(String path, MetadataHelper callback, int mode) {
        this.path = path;
        this.callback = callback;
        this.mode = mode;
    }

    @Override
    public void run() {
        try {
            InputStream in = mode == 0 ? new URL(path).openStream() : new FileInputStream(path);
            callback.applyCaptions(AppHelper.parseSubtitle(in, path));
        } catch (Exception e) {
            // A failed load or parse only logs; nothing is cached.
            Log.e("b", "load subtitle failed: " + path, e);
        }
    }
}
