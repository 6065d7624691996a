/*
 * Kotlin one-argument lambda with two unrelated bodies, chosen by the caseId that each constructor
 * fixes. Case 0 handles an unexpected-page result for a cashier presenter. It stores the result,
 * records a pending guide detection in NORMAL mode and schedules the guide at once when the config
 * says it applies. In NORMAL mode it also starts a single pay-result fetch, whose callback
 * (ResultLambda case 1) settles any detection still pending. Case 1 matches a returned recharge
 * order against the expected order id and updates the view model.
 */
package app.lambda;

import app.overlay.GuideDetectCoordinator;

import app.api.requests.OrderViewModel;
import app.bookshelf.NovelSession;
import app.overlay.PendingGuideDetect;
import app.overlay.UnexpectedPageResult;

import com.talvatro.erwofm.network.bean.CoinRechargeOrderBean;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import payconfig.PayConfigItem;

public final class OrderLambda extends Lambda implements Function1 {
    public final int caseId;
    /**
     * Case 0 holds a DyPayCashierPresenter and case 1 a NovelSession. payMode likewise holds a
     * PayMode or an OrderViewModel, so every cast in invoke depends on caseId.
     */
    public final Object owner;
    public final long orderId;
    public final Object payMode;

    public OrderLambda(DyPayCashierPresenter dyPayCashierPresenter, PayMode payMode2, long j) {
        super(1);
        this.caseId = 0;
        this.owner = dyPayCashierPresenter;
        this.payMode = payMode2;
        this.orderId = j;
    }

    public OrderLambda(long j, OrderViewModel orderViewModel, NovelSession session) {
        super(1);
        this.caseId = 1;
        this.owner = session;
        this.orderId = j;
        this.payMode = orderViewModel;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (this.caseId) {
            case 0: {
                UnexpectedPageResult pageResult = (UnexpectedPageResult) p1;
                DyPayCashierPresenter dyPayCashierPresenter = (DyPayCashierPresenter) this.owner;
                dyPayCashierPresenter.unexpectedPageInfo = pageResult;
                GuideDetectCoordinator guideCoordinator = dyPayCashierPresenter.guideCoordinator;
                PayMode mode = (PayMode) this.payMode;
                if (guideCoordinator != null) {
                    long currentTimeMillis = System.currentTimeMillis();
                    if (mode == PayMode.NORMAL) {
                        // Recorded before the config check so that, if the guide does not apply
                        // yet, ResultLambda can check it again after the pay result arrives.
                        guideCoordinator.pendingDetect = new PendingGuideDetect(mode, pageResult, this.orderId, currentTimeMillis);
                    }
                    PayConfigItem invoke = (PayConfigItem) guideCoordinator.itemProvider.invoke();
                    if (invoke != null && GuideDetectCoordinator.guideApplies(invoke, mode, pageResult) == 1) {
                        if (mode == PayMode.NORMAL) {
                            // The guide is scheduled right here, so the pending record is dropped
                            // and ResultLambda finds nothing to settle.
                            guideCoordinator.pendingDetect = null;
                        }
                        long delay = invoke.detectDelay.delay;
                        // H5 shows the guide with no delay, and every other mode waits the
                        // configured detectDelay.
                        guideCoordinator.showGuideLater(mode, mode == PayMode.H5 ? 0L : delay, pageResult, false);
                    }
                }
                // isFinished is set before the fetch, so invoking this again on the same presenter
                // does not start a second fetch.
                if (mode == PayMode.NORMAL && !dyPayCashierPresenter.isFinished) {
                    dyPayCashierPresenter.isFinished = true;
                    DyPayCashierPresenter.fetchPayResult(dyPayCashierPresenter, null, true, new ResultLambda(dyPayCashierPresenter, 1), 1);
                }
                return Unit.INSTANCE;
            }
            default: {
                CoinRechargeOrderBean bean = (CoinRechargeOrderBean) p1;
                Intrinsics.checkNotNullParameter(bean, "it");
                // Results that arrive for a session that is no longer current are ignored.
                if (((NovelSession) this.owner).isCurrent()) {
                    long beanOrderId = bean.getOrderId();
                    long expectedOrderId = this.orderId;
                    OrderViewModel viewModel = (OrderViewModel) this.payMode;
                    // E.g. with expected id 42 and bean id 42, the pending id is cleared and the
                    // bean is published. With bean id 41, pendingOrderId becomes 42 and the bean
                    // is not published.
                    if (beanOrderId == expectedOrderId) {
                        viewModel.pendingOrderId.setValue(null);
                        viewModel.rechargeOrder.setValue(bean);
                    } else {
                        viewModel.pendingOrderId.setValue(Long.valueOf(expectedOrderId));
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
