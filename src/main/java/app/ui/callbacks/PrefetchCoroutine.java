/*
 * Coroutine body that calls NovelUtilKt.awaitPendingTasks and returns Unit.
 */
package app.ui.callbacks;

import app.bookshelf.NovelShelf;
import app.bookshelf.NovelUtilKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

public final class PrefetchCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // create always passes arity 2, matching the scope and continuation that invoke receives.
        return new PrefetchCoroutine(2, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // Reading this static field initializes NovelShelf first if that class has not been
        // initialized yet.
        Object obj2 = NovelShelf.LOCK;
        NovelUtilKt.awaitPendingTasks();
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PrefetchCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public PrefetchCoroutine(int i, Continuation continuation) {
        super(i, continuation);
    }
}
