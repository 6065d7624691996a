/*
 * Coroutine body that, when run, first passes its resume value to AppHelper.throwIfFailed, then
 * calls NovelUtilKt.awaitPendingTasks and finishes with Unit. invoke builds a fresh instance
 * through create for each call and runs its body once with Unit as input.
 */
package app.ui;

import app.bookshelf.NovelShelf;
import app.bookshelf.NovelUtilKt;
import app.math.AppHelper;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SyncCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public SyncCoroutine(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SyncCoroutine syncCoroutine = (SyncCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unitResult = Unit.INSTANCE;
        // invoke returns Unit no matter what invokeSuspend returns.
        syncCoroutine.invokeSuspend(unitResult);
        return unitResult;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The 2 is the lambda's arity, matching Function2.
        return new SyncCoroutine(2, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        AppHelper.throwIfFailed(obj);
        // Reading NovelShelf.LOCK also loads NovelShelf's class before awaitPendingTasks runs.
        Object lock = NovelShelf.LOCK;
        NovelUtilKt.awaitPendingTasks();
        return Unit.INSTANCE;
    }
}
