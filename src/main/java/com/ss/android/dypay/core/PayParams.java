/*
 * Carries the request params and the token-mode flag into the pay-info build in
 * DyPayLauncher.launch; in token mode only ALLOWED_KEYS entries are copied to the top level.
 */
package com.ss.android.dypay.core;

import android.app.Activity;

import java.util.Map;
import java.util.Set;

import kotlin.collections.SetsKt;

public final class PayParams {

    public static final Set ALLOWED_KEYS = SetsKt.setOf(new String[]{"appid", "partnerid", "prepayid", "package", "pre_entrustweb_id", "payscore_apply_token", "evoke_url"});

    public final Map params;

    public PayParams(Activity activity, Map<String, String> params, boolean tokenMode) {
        this.params = params;
        this.tokenMode = tokenMode;
    }

    public final boolean tokenMode;
}
