/*
 * Runnable wrapper that invokes a stored Function0; kind only changes the parameter name reported
 * when the callback is null.
 */
package app.bookshelf;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

public final class RunnableAction implements Runnable {
    public final int kind;
    public final Function0 callback;

    public RunnableAction(int kind, Function0 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                Function0 callback = this.callback;
                // A null callback throws here rather than at invoke, and run then does nothing
                // else.
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke();
                return;
            default:
                Function0 callback2 = this.callback;
                Intrinsics.checkNotNullParameter(callback2, "$action");
                callback2.invoke();
                return;
        }
    }
}
