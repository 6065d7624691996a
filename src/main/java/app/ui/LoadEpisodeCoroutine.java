/*
 * Wraps one database query as a suspending lambda so it can run inside a coroutine. invoke creates
 * a fresh copy bound to the given continuation and runs its body at once. The body reads the
 * watchDramaDao of the shared database singleton for the captured user id. The body has no
 * suspension point, so the query result is returned directly.
 */
package app.ui;

import com.talvatro.erwofm.db.AppDatabase;
import kotlinx.coroutines.CoroutineScope;
import app.core.SingletonHolder;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

/**
 * Suspending lambda that loads the latest stored record of the user {@code id} from the local database.
 */
public final class LoadEpisodeCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String id;

    public LoadEpisodeCoroutine(String id, Continuation completion) {
        // Arity 2 matches Function2: a coroutine scope and a continuation.
        super(2, completion);
        this.id = id;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Object function = ((LoadEpisodeCoroutine) create((CoroutineScope) p1,
                (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
        return function;
    }

    @Override
    public final Continuation create(Object result, Continuation continuation) {
        // Each create makes a new instance carrying only the id, so one lambda object can be
        // started more than once.
        Object returnvalue = new LoadEpisodeCoroutine(this.id, continuation);
        return (Continuation) returnvalue;
    }

    @Override
    public final Object invokeSuspend(Object receiver) {
        // Rethrows a failure carried by the resumed value before the database is touched.
        ResultKt.throwOnFailure(receiver);
        // The returned record is the user's latest, or null.
        return ((AppDatabase) SingletonHolder.databaseLazy.getValue()).watchDramaDao().getLatestByUser(this.id);
    }
}
