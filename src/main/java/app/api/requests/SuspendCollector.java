package app.api.requests;

import app.math.AppHelper;

/**
 * Each h call builds a fresh instance holding the value and runs t on it at once. The receiver is
 * ignored.
 */
public final class SuspendCollector extends q4.g_2 implements w4.q_2 {
    public Object value;
    public final w4.l_2 callback;

    public SuspendCollector(w4.l_2 callback, o4.e_2 continuation) {
        super(3, continuation);
        this.callback = callback;
    }

    @Override
    public final Object h(Object receiver, Object value, Object completion) {
        o4.e_2 continuation = (o4.e_2) completion;
        SuspendCollector copy = new SuspendCollector(this.callback, continuation);
        copy.value = value;
        k4.q_2 unit = k4.q_2.a;
        copy.t(unit);
        return unit;
    }

    @Override
    public final Object t(Object result) {
        AppHelper.throwOnFailure(result);
        Object current = this.value;
        // The callback sees the value stored on this instance by h.
        this.callback.n(current);
        return k4.q_2.a;
    }
}
