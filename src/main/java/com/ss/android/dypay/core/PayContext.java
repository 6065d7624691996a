/*
 * Bundles the caller activity, raw request params and order info for one launch; IGNORED_KEYS
 * lists the keys DyPayLauncher.launch drops before storing params in the PayRecord.
 */
package com.ss.android.dypay.core;

import dialog.LoadingDialog;

import android.app.Activity;

import java.util.Map;
import java.util.Set;

import kotlin.collections.SetsKt;

public final class PayContext {

    public static final Set IGNORED_KEYS = SetsKt.setOf(new String[]{"noncestr", "sign", "epccdata"});

    public final Activity activity;

    public final Map params;

    public final LoadingDialog orderInfo;

    public PayContext(Activity activity, Map<String, String> params, LoadingDialog orderInfo) {
        this.activity = activity;
        this.params = params;
        this.orderInfo = orderInfo;
    }
}
