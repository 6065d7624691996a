/*
 * Runnable that sets the owning CommentSheet's sheet height to start minus end when run; for
 * example, start 1200 and end 300 give 900.
 */
package app.comment;

import kotlin.jvm.internal.Intrinsics;

public final class DelayedRunnable implements Runnable {

    public final int start;
    public final int end;

    public final CommentSheet owner;

    public DelayedRunnable(int start, int end, CommentSheet owner) {
        this.start = start;
        this.end = end;
        this.owner = owner;
    }

    @Override
    public final void run() {
        CommentSheet this$0 = this.owner;
        Intrinsics.checkNotNullParameter(this$0, "this$0");

        this$0.setSheetHeight(this.start - this.end);
    }
}
