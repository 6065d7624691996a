package handlers;

import android.os.Handler;
import android.os.Looper;

import image.loader.LoadImageTask;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import runnables.PostedTask;

/**
 * Kind 7: receives the drawable a download produced for a LoadImageTask (null when it failed),
 * keeps it in the task's holder and delivers it on the main thread.
 */
public final class Callback implements Function1 {
    public final int kind;
    public final LoadImageTask task;

    public Callback(int kind, LoadImageTask task) {
        this.kind = kind;
        this.task = task;
    }

    @Override
    public final Object invoke(Object value) {
        task.holder.element = value;
        new Handler(Looper.getMainLooper()).post(new PostedTask(8, task));
        return Unit.INSTANCE;
    }
}
