/*
 * Wraps SystemClock.elapsedRealtime as a Kotlin function object; INSTANCE is the shared reference
 * SessionTimer reads to set deadlines.
 */
package app.bookshelf;

import android.os.SystemClock;

public final class ElapsedRealtimeClock extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function0 {
    public static final ElapsedRealtimeClock INSTANCE = new ElapsedRealtimeClock(0, SystemClock.class, "elapsedRealtime", "elapsedRealtime()J", 0);

    @Override
    public final Object invoke() {
        // Milliseconds since boot, boxed as a Long; this clock does not move when the wall clock
        // is changed.
        return Long.valueOf(SystemClock.elapsedRealtime());
    }

    public ElapsedRealtimeClock(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    /** The current elapsed-realtime reading. */
    public final Long getValue() {
        return (Long) invoke();
    }
}
