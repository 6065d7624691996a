package holder;

import android.content.Context;

import java.lang.ref.WeakReference;

/**
 * The context the pay SDK was last given (DyPay).
 */
public final class ContextHolder {
    public static WeakReference<Context> contextRef;

    private ContextHolder() {
    }
}
