package app.playback;

import java.util.List;

/**
 * Shared two-argument callback that does nothing with its arguments; the single instance is reused
 * everywhere.
 */
public final class NoOpQueueListener extends x4.k_2 implements w4.p_2 {
    public static final NoOpQueueListener instance = new NoOpQueueListener(2);

    @Override
    public final Object l(Object p0, Object p1) {
        ((Boolean) p0).booleanValue();
        x4.j_2.f((List) p1, "<anonymous parameter 1>");
        return k4.q_2.a;
    }

    public NoOpQueueListener(int arity) {
        super(arity);
    }
}
