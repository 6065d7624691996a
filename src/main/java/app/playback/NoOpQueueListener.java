/*
 * Provides one shared two-argument callback, taking a Boolean and a non-null List, that only
 * checks its arguments and returns Unit.
 */
package app.playback;

import java.util.List;

public final class NoOpQueueListener extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final NoOpQueueListener instance = new NoOpQueueListener(2);

    @Override
    public final Object invoke(Object p0, Object p1) {
        ((Boolean) p0).booleanValue();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter((List) p1, "<anonymous parameter 1>");
        return kotlin.Unit.INSTANCE;
    }

    public NoOpQueueListener(int arity) {
        super(arity);
    }
}
