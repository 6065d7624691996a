package app.bookshelf;

import kotlin.jvm.functions.Function0;

/**
 * Runnable posted to the main handler; kind 1 (SessionManager.relogin) runs target, a Function0,
 * there.
 */
public final class NewsPagingCallback implements Runnable {
    public final int kind;
    public final Object target;

    public NewsPagingCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        ((Function0) target).invoke();
    }
}
