/*
 * One-argument Kotlin lambda for a cashier presenter, with two bodies chosen by caseId. Case 0
 * fills a given Intent through the presenter. Any other case is the pay-result callback that
 * OrderLambda passes to fetchPayResult. On a true result it takes the guide detection still
 * pending for NORMAL mode and checks the config again. It then schedules the guide for whatever
 * part of the delay has not yet passed, or drops the detection.
 */
package app.lambda;

import android.content.Intent;

import app.overlay.GuideDetectCoordinator;

import app.overlay.PendingGuideDetect;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import payconfig.PayConfigItem;

public final class ResultLambda extends Lambda implements Function1 {
    public final int caseId;
    public final DyPayCashierPresenter owner;

    public ResultLambda(DyPayCashierPresenter dyPayCashierPresenter, int i) {
        super(1);
        this.caseId = i;
        this.owner = dyPayCashierPresenter;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (this.caseId) {
            case 0:
                DyPayCashierPresenter.fillPayIntent(this.owner, (Intent) p1);
                return Unit.INSTANCE;
            default:
                // A false result leaves any pending detection untouched.
                if (((Boolean) p1).booleanValue()) {
                    GuideDetectCoordinator guideCoordinator = this.owner.guideCoordinator;
                    if (guideCoordinator != null) {
                        PendingGuideDetect pending = guideCoordinator.pendingDetect;
                        if (pending != null) {
                            PayMode mode = pending.scene;
                            if (mode == PayMode.NORMAL) {
                                PayConfigItem invoke = (PayConfigItem) guideCoordinator.itemProvider.invoke();
                                // If there is no config item, or the guide does not apply, the
                                // pending detection is kept as it is.
                                if (invoke != null && GuideDetectCoordinator.guideApplies(invoke, mode, pending.result) == 1) {
                                    long currentTimeMillis = System.currentTimeMillis();
                                    // A pending detection only counts within three seconds of its start
                                    if (currentTimeMillis - pending.detectStartTimeMs <= 3000L) {
                                        long delay = invoke.detectDelay.delay;
                                        PayMode pendingMode = pending.scene;
                                        // E.g. with a delay of 1500 ms, a detection 400 ms ago
                                        // gives 1100 with expired false, and a detection 2000 ms
                                        // ago gives -500 with expired true.
                                        long remaining = (pendingMode == PayMode.H5 ? 0L : delay) - (currentTimeMillis - pending.detectedTimeMs);
                                        guideCoordinator.pendingDetect = null;
                                        boolean expired = remaining <= 0L;
                                        guideCoordinator.showGuideLater(pendingMode, remaining, pending.result, expired);
                                    } else {
                                        guideCoordinator.pendingDetect = null;
                                    }
                                }
                            } else {
                                // Pending detections for any mode other than NORMAL are discarded
                                // without showing a guide.
                                guideCoordinator.pendingDetect = null;
                            }
                        }
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
