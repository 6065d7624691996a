/*
 * A shared zero-argument Kotlin function object whose invoke returns a new, empty SparseArray on
 * every call.
 */
package app.ui.adapter;

import android.util.SparseArray;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class SparseArrayFactory extends Lambda implements Function0 {
    /**
     * One instance serves all callers; arity 0 matches Function0.
     */
    public static final SparseArrayFactory INSTANCE = new SparseArrayFactory(0);

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return new SparseArray();
    }

    /**
     * The arity is passed to Kotlin's Lambda base.
     */
    public SparseArrayFactory(int arity) {
        super(arity);
    }
}
