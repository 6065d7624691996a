package com.ss.android.dypay.utils;

import android.content.ComponentName;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import kotlin.jvm.functions.Function1;

import java.util.Set;

import app.overlay.PageDetectCallback;

public final class ComponentDetector {
    /**
     * Volatile so that a stop() on another thread is visible to readers.
     */
    public volatile boolean stopped;
    public int detectCount;
    public long startTimeMs;
    public final Context context;

    public final Set watchedComponents;
    public final int maxDetectCount;
    public final long timeoutMs;
    public final Function1 listener;
    public final Handler handler;

    public ComponentDetector(Context context, Set watchedComponents, int maxDetectCount, long timeoutMs, PageDetectCallback listener) {
        super();
        this.context = context;
        this.watchedComponents = watchedComponents;
        this.maxDetectCount = maxDetectCount;
        this.timeoutMs = timeoutMs;
        this.listener = listener;
        // Main looper, so posted work runs on the UI thread.
        this.handler = new Handler(Looper.getMainLooper());
    }

    public static final DetectResult createResult(ComponentDetector detector, boolean isDetected, ComponentName topComponent) {
        // The count includes the current attempt, so the first result reports 1.
        DetectResult result = new DetectResult(isDetected,
                topComponent,
                detector.detectCount + 1,
                System.currentTimeMillis() - detector.startTimeMs);

        return result;
    }

    public final void stop() {
        this.stopped = true;
        // A null token removes every pending callback and message on this handler.
        this.handler.removeCallbacksAndMessages(null);
    }
}
