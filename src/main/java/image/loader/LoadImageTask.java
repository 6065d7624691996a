/*
 * Loads the image for one key on a worker thread and stores it in a shared Ref holder before
 * handing off. Kind 0 reads a Drawable from the disk cache and on a miss starts a DrawableDownload
 * on a new thread. Other kinds decode a Bitmap from the hashed cache file, put a hit into the
 * memory cache's BitmapLruCache, and on a miss start a download through Dispatcher callbacks. A
 * hit is always handed off by posting a PostedTask that wraps this task to the main looper.
 */
package image.loader;

import kotlin.jvm.internal.Lambda;

import handlers.Callback;

import core.DispatchRunnable;

import app.misc.Dispatcher;

import kotlin.jvm.internal.Ref;

import kotlin.jvm.functions.Function1;


import runnables.PostedTask;

import kotlin.text.StringsKt;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import download.StreamConsumer;

import java.io.File;
import java.io.FileInputStream;

public final class LoadImageTask implements Runnable {
    public final int kind;

    /**
     * Shared with the code that reads the result; it is written on the worker thread before any
     * hand-off.
     */
    public final Ref.ObjectRef holder;

    public final String key;

    public final Function1 callback;

    /**
     * The callback must be a ResultCallback. Any other Lambda fails the cast here.
     */
    public LoadImageTask(Ref.ObjectRef holder, String key, Lambda callback, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.key = key;
        this.callback = (Function1) callback;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                ImageCache diskCache = ImageLoader.diskCache;
                String key = this.key;
                Drawable drawable = diskCache.loadDrawable(key);
                // The holder is set before posting, so the posted task finds either the drawable
                // or null in it.
                holder.element = drawable;
                if (drawable != null) {
                    new Handler(Looper.getMainLooper()).post(new PostedTask(8, this));
                } else {
                    Callback onLoaded = new Callback(7, this);
                    // An empty key starts no fetch, so the null result is posted back right away.
                    if (key.length() != 0) {
                        StreamConsumer request = new DrawableDownload(onLoaded, 11, key);
                        // The download runs on its own new thread, not on ImageLoader's executor.
                        new Thread(new DispatchRunnable(key, 10, request)).start();
                    } else {
                        new Handler(Looper.getMainLooper()).post(new PostedTask(8, this));
                    }
                }
                return;
            }
            default: {
                File dir = ImageLoader.diskCache.directory;
                Bitmap bitmap = null;
                String key = this.key;
                if (dir != null) {
                    String hashKey = ImageCache.hashKey(key);
                    File file = new File(dir, hashKey);
                    try {
                        String path = file.getCanonicalPath();
                        String dirPath = dir.getCanonicalPath();
                        // The file is used only if its canonical path lies under the cache
                        // directory's canonical path; otherwise bitmap stays null and a download
                        // follows.
                        if (StringsKt.startsWith(path, dirPath, false)) {
                            if (file.exists()) {
                                FileInputStream inputStream = new FileInputStream(file);
                                Bitmap decoded;
                                try {
                                    decoded = BitmapFactory.decodeStream(inputStream);
                                    // A null or already recycled decode counts as a miss, and only
                                    // a good decode refreshes the modification time.
                                    if (decoded != null && !decoded.isRecycled()) {
                                        file.setLastModified(System.currentTimeMillis());
                                    } else {
                                        decoded = null;
                                    }
                                } catch (Throwable e) {
                                    // closeFinally closes the stream before the rethrow, and the
                                    // outer catch then deletes the file.
                                    kotlin.io.CloseableKt.closeFinally(inputStream, e);
                                    throw e;
                                }
                                kotlin.io.CloseableKt.closeFinally(inputStream, null);
                                bitmap = decoded;
                            }
                        }
                    } catch (Throwable e) {
                        // Any failure, including resolving canonical paths, removes the cache file
                        // and leaves bitmap null, so the download branch runs.
                        file.delete();
                    }
                }
                holder.element = bitmap;
                if (bitmap != null && !bitmap.isRecycled()) {
                    new Handler(Looper.getMainLooper()).post(new PostedTask(11, this));
                    Dispatcher dispatcher = ImageLoader.memoryCache;
                    // The holder is read again after the post, and a recycled bitmap is kept out
                    // of the memory cache.
                    Bitmap bitmap2 = (Bitmap) holder.element;
                    if (!bitmap2.isRecycled()) {
                        ((BitmapLruCache) dispatcher.target).put(key, bitmap2);
                    }
                } else {
                    Dispatcher onLoaded = new Dispatcher(15, this);
                    if (key != null && key.length() != 0) {
                        Dispatcher onDownloaded = new Dispatcher(16, onLoaded);
                        new Thread(new DispatchRunnable(key, 10, onDownloaded)).start();
                    } else {
                        // With a null or empty key the null result goes straight to onLoaded on
                        // this worker thread, whereas kind 0 posts it to the main looper.
                        onLoaded.invoke(null);
                    }
                }
                return;
            }
        }
    }


}
