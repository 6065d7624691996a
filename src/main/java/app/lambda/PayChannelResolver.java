/*
 * Entrance data source that loads the pay config for the current pay info and picks a pay channel
 * from it. resolveChannel reads the configured channel order and probes each listed app in that
 * order. It stores the index of the first app that is available, or 4 when none is. getResult
 * caches the config and runs the resolution on first use, so context and payInfoData must be set
 * before the first call or it throws.
 */
package app.lambda;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

import dialog.LoadingDialog;

import payconfig.PayConfig;
import payconfig.PayConfigItem;
import payconfig.PaySdkManager;

public final class PayChannelResolver implements EntranceDataSource {
    public Context context;
    public PayInfoData payInfoData;
    /**
     * 1, 2 or 3 for the first available probed app and 4 when none is available; it stays 0 until
     * resolveChannel has run.
     */
    public int channelIndex;
    public PayConfig cachedResult;

    public final void resolveChannel() {
        SharedPreferences preferences = PaySdkManager.preferences;
        PayInfoData payInfoData2 = this.payInfoData;
        if (payInfoData2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("payInfoData");
            throw null;
        }
        LoadingDialog bean = payInfoData2.infoBean;
        PayConfig config = PaySdkManager.loadConfig((String) bean.dialogOrView, (String) bean.layout);
        // Cached before the context check, so a missing context still leaves the loaded config in
        // place.
        this.cachedResult = config;
        Context context2 = this.context;
        if (context2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
        }
        PayConfigItem item;
        String order;
        if (config != null && (item = config.getItem()) != null) {
            order = item.channelOrder;
        } else {
            order = null;
        }
        // Falls back to the default order unless a valid permutation is configured
        if (order == null || order.length() == 0
                || !kotlin.collections.CollectionsKt.listOf(new String[]{"123", "132", "213", "231", "312", "321"}).contains(order)) {
            order = "123";
        }
        int length = order.length();
        // E.g. with order "231", probe 2 runs first, then 3, then 1; if only probe 1 succeeds,
        // channelIndex becomes 1. After the validity check above, only the characters 1 to 3 can
        // occur here.
        for (int i = 0; i < length; i++) {
            switch (order.charAt(i)) {
                case '1':
                    if (com.ss.android.dypay.miniapplog.MiniAppLog.isDyAppAvailable(context2, null)) {
                        this.channelIndex = 1;
                        return;
                    }
                    break;
                case '2':
                    if (com.ss.android.dypay.miniapplog.MiniAppLog.isAppAvailable(context2, "com.ss.android.ugc.aweme.lite",
                            "ttcjpay://dypay/awemelite", null)) {
                        this.channelIndex = 2;
                        return;
                    }
                    break;
                case '3':
                    if (com.ss.android.dypay.miniapplog.MiniAppLog.isAppAvailable(context2, "com.ss.android.ugc.live",
                            "dypay8663://dypay/cashier", null)) {
                        this.channelIndex = 3;
                        return;
                    }
                    break;
                default:
                    break;
            }
        }
        this.channelIndex = 4;
    }

    public final PayConfig getResult() {
        // When loadConfig returns null the cache stays empty, so every later call loads the config
        // and probes the apps again.
        if (this.cachedResult == null) {
            resolveChannel();
        }
        return this.cachedResult;
    }

    /** DyPayEntranceActivity sets the context under this name. */
    public final void setActivity(Context activity) {
        this.context = activity;
    }

    public final Context getActivity() {
        return context;
    }
}
