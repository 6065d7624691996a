package data.stream;

import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.data.HttpUrlFetcher;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelCache;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoader.LoadData;

import java.util.ArrayDeque;

import app.support.ComponentHolder;

/**
 * Model loader that builds URL fetchers with a configurable timeout.
 */
public final class HttpUrlStreamLoader implements ModelLoader {
    /**
     * Timeout option built from the value 2500 and this key string; buildLoadData(...) reads it
     * from the request options.
     */
    public static final Option timeoutOption =
            Option.memory(
                    "com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout",
                    2500);

    public final ComponentHolder modelCache;

    public HttpUrlStreamLoader(ComponentHolder modelCache) {
        this.modelCache = modelCache;
    }

    @Override
    public boolean handles(Object model) {
        // Accepts every model, but buildLoadData(...) casts it to GlideUrl, so any other type fails
        // there with ClassCastException.
        return true;
    }

    @Override
    public LoadData buildLoadData(Object model, int width, int height, Options options) {

        GlideUrl mUri = (GlideUrl) model;

        // With no cache, each call uses the model exactly as passed in.
        if (modelCache != null) {
            // Reuse an equal cached model if one exists, then return the key to its pool
            ModelCache weakEv = (ModelCache) modelCache.target;

            GlideUrl result = (GlideUrl) weakEv.get(mUri, 0, 0);

            if (result == null) {
                // A fresh key is built because the first one was already handed back to the pool.
                weakEv.put(mUri, 0, 0, mUri);
            } else {
                mUri = result;
            }

        }

        int timeout = (int) options.get(timeoutOption);
        return new LoadData(mUri, new HttpUrlFetcher(mUri, timeout));
    }
}
