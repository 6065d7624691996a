/*
 * Adapts a plain one-argument callback to a three-argument suspend lambda: invoke builds a fresh
 * instance for the given continuation, stores the second argument and runs the body at once. The
 * body rethrows a failed result and otherwise passes the stored value to the callback. The first
 * argument is ignored and Unit is always returned.
 */
package app.api.requests;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class SuspendCollector extends SuspendLambda implements kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
    public Object value;
    public final kotlin.jvm.functions.Function1 callback;

    public SuspendCollector(kotlin.jvm.functions.Function1 callback, Continuation continuation) {
        super(3, continuation);
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object receiver, Object value, Object completion) {
        Continuation continuation = (Continuation) completion;
        // A new instance per call keeps separate invocations from sharing the value field.
        SuspendCollector copy = new SuspendCollector(this.callback, continuation);
        copy.value = value;
        Unit unit = Unit.INSTANCE;
        copy.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        Object current = this.value;
        this.callback.invoke(current);
        return Unit.INSTANCE;
    }
}
