package data.stream;

import Y0.g_2;
import Y0.h_2;

import com.bumptech.glide.load.data.j_2;

import e1.m_2;
import e1.v_2;
import e1.w_2;
import e1.x_2;
import e1.y_2;

import java.util.ArrayDeque;

import app.support.ComponentHolder;

/**
 * Model loader that builds URL fetchers with a configurable timeout.
 */
public final class HttpUrlStreamLoader implements y_2 {
    /**
     * Timeout option built from the value 2500 and this key string; a(...) reads it from the
     * request options.
     */
    public static final g_2 timeoutOption =
            g_2.a(
                    2500,
                    "com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout");

    public final ComponentHolder modelCache;

    public HttpUrlStreamLoader(ComponentHolder modelCache) {
        this.modelCache = modelCache;
    }

    @Override
    public boolean b(Object model) {
        // Accepts every model, but a(...) casts it to m_2, so any other type fails there with
        // ClassCastException.
        return true;
    }

    @Override
    public x_2 a(Object model, int width, int height, h_2 options) {

        m_2 mUri = (m_2) model;

        // With no cache, each call uses the model exactly as passed in.
        if (modelCache != null) {
            // Reuse an equal cached model if one exists, then return the key to its pool
            final w_2 key = w_2.a(mUri);

            v_2 weakEv = (v_2) modelCache.target;

            m_2 result = (m_2) weakEv.a(key);
            ArrayDeque keyPool = w_2.d;
            // The key pool is shared across calls, so it is only touched under its own lock.
            synchronized (keyPool) {
                keyPool.offer(key);
            }

            if (result == null) {
                // A fresh key is built because the first one was already handed back to the pool.
                weakEv.d(w_2.a(mUri), mUri);
            } else {
                mUri = result;
            }

        }

        int timeout = (int) options.c(timeoutOption);
        return new x_2(mUri, new j_2(mUri, timeout));
    }
}
