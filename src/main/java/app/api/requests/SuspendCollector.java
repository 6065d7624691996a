package app.api.requests;

import app.math.AppHelper;
import kotlin.Unit;

/**
 * Each h call builds a fresh instance holding the value and runs t on it at once. The receiver is
 * ignored.
 */
public final class SuspendCollector extends q4.g_2 implements kotlin.jvm.functions.Function3 {
    public Object value;
    public final kotlin.jvm.functions.Function1 callback;

    public SuspendCollector(kotlin.jvm.functions.Function1 callback, o4.e_2 continuation) {
        super(3, continuation);
        this.callback = callback;
    }

    @Override
    public final Object h(Object receiver, Object value, Object completion) {
        o4.e_2 continuation = (o4.e_2) completion;
        SuspendCollector copy = new SuspendCollector(this.callback, continuation);
        copy.value = value;
        k4.q_2 unit = Unit.INSTANCE;
        copy.t(unit);
        return unit;
    }

    @Override
    public final Object t(Object result) {
        AppHelper.throwOnFailure(result);
        Object current = this.value;
        // The callback sees the value stored on this instance by h.
        this.callback.invoke(current);
        return Unit.INSTANCE;
    }
}
