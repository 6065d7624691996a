package com.ss.android.dypay.base;

import java.util.Stack;

import app.functions.Function0;

import app.lambda.LambdaBase;

/**
 * Supplies the value for ActivityStacks.STACKS; each invoke returns a new, empty Stack.
 */
public final class ActivityStackFactory extends LambdaBase implements Function0 {
    public static final ActivityStackFactory INSTANCE = new ActivityStackFactory(0);

    @Override
    public final Object invoke() {
        return new Stack();
    }

    public ActivityStackFactory(int arity) {
        super(arity);
    }
}
