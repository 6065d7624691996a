package app.checks;

import kotlin.jvm.internal.Intrinsics;

/**
 * The shared start of the adapter item-click callbacks (adapter, view, position): both views are
 * checked non-null under their parameter names, then the position is unboxed.
 */
public final class ParameterChecks {
    private ParameterChecks() {
    }

    public static int checkedIndex(Number position, Object adapter, String adapterName, Object view, String viewName) {
        Intrinsics.checkNotNullParameter(adapter, adapterName);
        Intrinsics.checkNotNullParameter(view, viewName);
        return position.intValue();
    }
}
