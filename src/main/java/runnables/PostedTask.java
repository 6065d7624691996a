package runnables;

import image.loader.LoadImageTask;

/**
 * Main-thread delivery of a LoadImageTask result: hands the image held in the task's holder to its
 * callback. Kind 8 carries a drawable, kind 11 a bitmap.
 */
public final class PostedTask implements Runnable {
    public final int kind;
    public final LoadImageTask task;

    public PostedTask(int kind, LoadImageTask task) {
        this.kind = kind;
        this.task = task;
    }

    @Override
    public final void run() {
        task.callback.invoke(task.holder.element);
    }
}
