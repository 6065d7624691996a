package com.ss.android.dypay.base;

import app.pay.PayUtilsKt;

import app.value.LazyValue;

public abstract class ActivityStacks {
    /**
     * Built on the first getValue call; pay() scans it for an open DyPayEntranceActivity.
     */
    public static final LazyValue STACKS = PayUtilsKt.unsafeLazy(ActivityStackFactory.INSTANCE);
}
