package app.ui.callbacks;

import app.bookshelf.NovelShelf;
import app.bookshelf.NovelUtilKt;
import app.coroutines.TaskContinuation;
import app.coroutines.impl.SuspendTask;
import app.math.AppHelper;
import app.scope.TaskScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Task that waits until the shelf's pending work has finished, then returns the unit result.
 */
public final class PrefetchCoroutine extends SuspendTask implements Function2 {
    @Override
    public final TaskContinuation create(Object obj, TaskContinuation continuation) {
        return new PrefetchCoroutine(2, continuation);
    }

    @Override
    public final Object execute(Object obj) {
        AppHelper.throwIfFailed(obj);
        Object obj2 = NovelShelf.LOCK;
        NovelUtilKt.awaitPendingTasks();
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invocation builds a fresh instance, so state is never shared between runs.
        return ((PrefetchCoroutine) create((TaskScope) obj, (TaskContinuation) obj2)).execute(Unit.INSTANCE);
    }

    public PrefetchCoroutine(int i, TaskContinuation continuation) {
        super(i, continuation);
    }
}
