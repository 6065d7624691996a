/*
 * Supplies a fresh empty java.util.Stack each time it is invoked, as a single shared no-argument
 * Kotlin function used as a lazy initializer.
 */
package com.ss.android.dypay.base;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import java.util.Stack;



public final class ActivityStackFactory extends Lambda implements Function0 {
    public static final ActivityStackFactory INSTANCE = new ActivityStackFactory(0);

    @Override
    public final Object invoke() {
        return new Stack();
    }

    public ActivityStackFactory(int arity) {
        super(arity);
    }
}
