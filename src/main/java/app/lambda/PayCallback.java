/*
 * Launch callback for the pay app, used by a cashier presenter: caseId 0 handles the first launch
 * attempt and any other value the second. On the first attempt, a close may post a system-setting
 * detection, and a confirm on either attempt reports a successful start. An error on the first
 * attempt builds an explicit intent to the router activity of the resolved channel's package and
 * starts it with a new case-1 callback. A second failure therefore lands in the default branch of
 * onError. That branch finishes with a system error when fallback is disabled and otherwise
 * retries the payment.
 */
package app.lambda;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import app.calendar.style.PayEventReporter;

import channel.ChannelResolver;

import com.ss.android.dypay.R$string;
import com.ss.android.dypay.activity.DyPayEntranceActivity;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import bridge.IndexedCallback;

import common.AppContextHolder;

import payconfig.PayConfig;
import payconfig.PayConfigItem;

public final class PayCallback implements com.ss.android.dypay.utils.DyPayCallback {
    /**
     * 0 marks the first launch attempt, and every other value acts as the retry attempt.
     */
    public final int caseId;
    public final DyPayCashierPresenter owner;
    public final PayMode payMode;

    public PayCallback(DyPayCashierPresenter dyPayCashierPresenter, PayMode payMode2, int i) {
        this.caseId = i;
        this.owner = dyPayCashierPresenter;
        this.payMode = payMode2;
    }

    @Override
    public final void onClose() {
        switch (this.caseId) {
            case 0: {
                // getResult resolves the channel on first use when no config is cached yet.
                PayConfig result = ((PayChannelResolver) this.owner.stateHolder).getResult();
                if (result != null) {
                    PayConfigItem item = result.getItem();
                    if (item != null && item.detectSystemSetting) {
                        // A Handler built without a looper argument posts to the current thread's
                        // looper, so the detection runs after this callback returns.
                        new Handler().post(new DetectRunnable(this.owner, 1));
                    }
                }
                return;
            }
            default:
                return;
        }
    }

    private final void cleanup() {
    }

    @Override
    public final void onConfirm() {
        switch (this.caseId) {
            case 0:
                DyPayCashierPresenter.onStartActivitySuccess(this.owner, this.payMode);
                return;
            default:
                DyPayCashierPresenter.onStartActivitySuccess(this.owner, this.payMode);
                return;
        }
    }

    @Override
    public final void onError(String str) {
        switch (this.caseId) {
            case 0: {
                DyPayCashierPresenter dyPayCashierPresenter = this.owner;
                dyPayCashierPresenter.isLaunching = true;
                int channel = ChannelResolver.ordinalOf(dyPayCashierPresenter.resolveAppStatus());
                String packageName;
                // Same ordinal-to-package mapping as DetectRunnable: 1 and 2 choose the alternate
                // packages, and anything else chooses the default package.
                if (channel != 0) {
                    if (channel == 1) {
                        packageName = "com.ss.android.ugc.aweme.lite";
                    } else if (channel == 2) {
                        packageName = "com.ss.android.ugc.live";
                    } else {
                        packageName = "com.ss.android.ugc.aweme";
                    }
                } else {
                    packageName = "com.ss.android.ugc.aweme";
                }
                Intent intent = new Intent();
                // An explicit component targets the router activity inside the chosen package
                // instead of resolving the intent by action.
                intent.setComponent(new ComponentName(packageName, "com.ss.android.ugc.aweme.cjpay.DyPayRooterActivity"));
                DyPayCashierPresenter.fillPayIntent(dyPayCashierPresenter, intent);
                DyPayEntranceActivity activity = (DyPayEntranceActivity) dyPayCashierPresenter.activityRef;
                // The case-1 callback wraps all three start outcomes, so a failure of this launch
                // goes to the second-attempt branch instead of looping back here.
                PayCallback retryCallback = new PayCallback(dyPayCashierPresenter, this.payMode, 1);
                AppContextHolder.startActivityWithCallback(activity, intent, 2000, new com.ss.android.dypay.utils.CallbackInvoker(retryCallback, 0),
                        new IndexedCallback(25, retryCallback), new com.ss.android.dypay.utils.CallbackInvoker(retryCallback, 1));
                Integer valueOf = 4;
                com.ss.android.dypay.base.PayRecord record = com.ss.android.dypay.base.PayRecord.current;
                if (record != null) {
                    Map info = record.outerInfo;
                    if (info != null) {
                        // Tags the current pay record with intent type 4 only when a record and
                        // its outer info map both exist; otherwise the tag is skipped without
                        // notice.
                        info.put("intent_type", valueOf);
                    }
                }
                PayEventReporter.reportException("start_activity_exception_first_launch: ".concat(str));
                return;
            }
            default: {
                PayEventReporter.reportException("start_activity_exception_second_launch: ".concat(str));
                DyPayCashierPresenter dyPayCashierPresenter = this.owner;
                PayConfig result = ((PayChannelResolver) dyPayCashierPresenter.stateHolder).getResult();
                if (result != null) {
                    PayConfigItem item = result.getItem();
                    // Only an explicit fallbackEnabled of false ends the payment; a missing config
                    // or item also leads to retryPayment.
                    if (item != null && !item.fallbackEnabled) {
                        String valueOf2 = String.valueOf(2);
                        Context dyPayEntranceActivity = (DyPayEntranceActivity) dyPayCashierPresenter.activityRef;
                        dyPayEntranceActivity.getClass();
                        String string = dyPayEntranceActivity.getString(R$string.dypay_system_error);
                        Intrinsics.checkNotNullExpressionValue(string, "view.getEntranceActivity…tring.dypay_system_error)");
                        // Finishes with result code "2" and the localized system error message,
                        // passing an empty third argument.
                        dyPayCashierPresenter.finishWithResult(valueOf2, string, "");
                        return;
                    }
                }
                dyPayCashierPresenter.retryPayment();
                return;
            }
        }
    }
}
