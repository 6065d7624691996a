/*
 * Shows subtitles in a TextView by owning a SubtitleController whose cache, worker thread and
 * handler the view manages. Each constructor builds the controller with an empty cache and
 * registers the view as its prepared listener. setSubtitlePath replaces the controller's worker
 * thread and handler, then either finds the subtitle list in the cache or dispatches a load task
 * for a remote or local path. Detaching from the window stops the worker thread and drops its
 * pending messages.
 */
package com.talvatro.erwofm.musicplayer.subtitle.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

import app.metadata.MetadataHelper;

import subtitle.SubtitleCache;

import subtitle.SubtitleController;
import subtitle.SubtitleHandlerCallback;
import subtitle.SubtitleHost;
import subtitle.SubtitleLoadTask;
import task.TaskDispatcher;

import java.util.HashMap;
import java.util.List;

@SuppressLint("AppCompatCustomView")
public class SimpleSubtitleView extends TextView implements SubtitleHost,
        SubtitleHost.SubtitleChangeListener,
        SubtitleHost.SubtitlePreparedListener {

    /**
     * Shared loading state: the cache map, worker thread, handler and prepared listener all live
     * here and are reset by setSubtitlePath and onDetachedFromWindow.
     */
    public SubtitleController controller;

    public SimpleSubtitleView(Context context) {
        super(context);
        initController();
    }

    public SimpleSubtitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initController();
    }

    public SimpleSubtitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initController();
    }

    /**
     * Each constructor calls this, so the controller is never null once a view exists.
     */
    public final void initController() {
        SubtitleController controller = new SubtitleController();
        SubtitleCache cache = new SubtitleCache();
        cache.map = new HashMap<>();
        controller.cache = cache;
        this.controller = controller;
        controller.preparedListener = this;
    }

    @Override
    public final void onDetachedFromWindow() {
        SubtitleController controller = this.controller;
        Log.d("b", "destroy: ");
        HandlerThread thread = controller.thread;
        if (thread != null) {
            // The looper is quit and pending messages are dropped, and both references are nulled,
            // so a second detach does nothing and a later setSubtitlePath starts fresh.
            thread.quit();
            controller.thread = null;
        }
        Handler handler = controller.handler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            controller.handler = null;
        }
        super.onDetachedFromWindow();
    }

    public void setOnSubtitleChangeListener(SubtitleChangeListener changeListener) {
        // The change listener is ignored.
    }

    public void setOnSubtitlePreparedListener(SubtitlePreparedListener preparedListener) {
        // Replaces this view as the listener; with null, a cache hit in setSubtitlePath logs
        // nothing.
        this.controller.preparedListener = preparedListener;
    }

    public void setSubtitlePath(String path) {
        SubtitleController controller = this.controller;
        HandlerThread thread = controller.thread;
        List list = null;
        // Any previous worker is stopped first, so a repeated call does not leave the old thread
        // running beside the new one.
        if (thread != null) {
            thread.quit();
            controller.thread = null;
        }
        Handler handler = controller.handler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            controller.handler = null;
        }
        (controller.thread = new HandlerThread("SubtitleFindThread")).start();
        controller.handler = new Handler(controller.thread.getLooper(), new SubtitleHandlerCallback(0, controller));
        if (TextUtils.isEmpty(path)) {
            Log.w("b", "loadSubtitleFromRemote: path is null.");
        } else {
            SubtitleCache cache = controller.cache;
            // A null key skips the lookup and leads to a load, just like a cache miss.
            String key = SubtitleCache.key(path);
            if (key != null) {
                list = (List) cache.map.get(key);
            }
            // An empty cached list counts as a miss and triggers a new load.
            if (list != null && !list.isEmpty()) {
                Log.d("b", "from cache.");
                SubtitlePreparedListener preparedListener = controller.preparedListener;
                if (preparedListener != null) {
                    // No player is bound, so starting only logs a warning.
                    Log.d("b", "start: ");
                    Log.w("b",
                            "MediaPlayer is not bind, You must bind MediaPlayer to " + SubtitleHost.class.getSimpleName()
                            + " before start() method be called, you can do this by call bindToMediaPlayer(MediaPlayer mediaPlayer) method.");
                }
            } else {
                // On a cache miss, a task is sent to TaskDispatcher with a callback tied to this
                // controller and path.
                MetadataHelper callback = new MetadataHelper(controller, path, 14, false);
                if (!TextUtils.isEmpty(path)) {
                    // 0 loads from a remote URL, 1 from a local file.
                    if (!path.startsWith("http://") && !path.startsWith("https://")) {
                        SubtitleLoadTask task = new SubtitleLoadTask(path, callback, 1);
                        TaskDispatcher.getInstance().execute(task);
                    } else {
                        SubtitleLoadTask task = new SubtitleLoadTask(path, callback, 0);
                        TaskDispatcher.getInstance().execute(task);
                    }
                }
            }
        }
    }
}
