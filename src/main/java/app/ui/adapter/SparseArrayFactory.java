package app.ui.adapter;

import android.util.SparseArray;

import w4.Function0;

import x4.Lambda;

public final class SparseArrayFactory extends Lambda implements Function0 {
    /**
     * Shared instance, since invoke holds no state; every call returns a fresh, empty SparseArray.
     */
    public static final SparseArrayFactory INSTANCE = new SparseArrayFactory(0);

    @Override // w4.Function0
    public final Object invoke() {
        return new SparseArray();
    }

    public SparseArrayFactory(int arity) {
        super(arity);
    }
}
