/*
 * Holds one Stack of activities, created on the first getValue call by ActivityStackFactory, with
 * no locking around that creation.
 */
package com.ss.android.dypay.base;

import kotlin.Lazy;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public abstract class ActivityStacks {
    public static final Lazy STACKS = LazyKt.lazy(LazyThreadSafetyMode.NONE, ActivityStackFactory.INSTANCE);
}
