package app.bookshelf;

import android.os.SystemClock;

/**
 * Supplies SystemClock.elapsedRealtime as a boxed Long; that clock counts from boot and ignores
 * wall-clock changes.
 */
public final class ElapsedRealtimeClock extends x4.i implements w4.a_2 {
    public static final ElapsedRealtimeClock INSTANCE = new ElapsedRealtimeClock(0, SystemClock.class, "elapsedRealtime", "elapsedRealtime()J", 0);

    @Override
    public final Object d() {
        return Long.valueOf(SystemClock.elapsedRealtime());
    }

    public ElapsedRealtimeClock(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
