/*
 * Zero-argument Kotlin lambda that reads or acts on the state of a cashier presenter, with the
 * body chosen by caseId. Cases 0 and 1 open the cashier or cancel H5 page at the CACHE stage and
 * dismiss the login-opt helper. Cases 2 to 5 return, in order: the config item; the
 * toast-suppression flag; whether the trade type is one of three listed types; and whether the
 * page is finishing or toasts are suppressed. Any other case returns the configured extra config
 * or a new default. Config comes from the presenter's PayChannelResolver, whose getResult may
 * resolve the channel on first use.
 */
package app.lambda;

import core.ListBinding;

import com.ss.android.dypay.activity.DyPayEntranceActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import payconfig.ExtraConfig;
import payconfig.PayConfig;
import payconfig.PayConfigItem;

public final class StateLambda extends Lambda implements Function0 {
    public final int caseId;
    public final DyPayCashierPresenter owner;

    public StateLambda(DyPayCashierPresenter dyPayCashierPresenter, int i) {
        super(0);
        this.caseId = i;
        this.owner = dyPayCashierPresenter;
    }

    @Override
    public final Object invoke() {
        switch (this.caseId) {
            case 0: {
                DyPayCashierPresenter dyPayCashierPresenter = this.owner;
                PayConfig result = ((PayChannelResolver) dyPayCashierPresenter.stateHolder).getResult();
                // A missing config passes a null uninstall config instead of skipping the page.
                DyPayCashierPresenter.openCashierH5(dyPayCashierPresenter, PayStage.CACHE, result != null ? result.uninstallHandleConfig : null);
                ListBinding binding = dyPayCashierPresenter.loginOptHelper;
                if (binding != null) {
                    binding.dismiss();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                DyPayCashierPresenter dyPayCashierPresenter2 = this.owner;
                PayConfig result = ((PayChannelResolver) dyPayCashierPresenter2.stateHolder).getResult();
                dyPayCashierPresenter2.openCancelH5(PayStage.CACHE, result != null ? result.uninstallHandleConfig : null);
                ListBinding binding2 = dyPayCashierPresenter2.loginOptHelper;
                if (binding2 != null) {
                    binding2.dismiss();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                PayConfig result = ((PayChannelResolver) this.owner.stateHolder).getResult();
                if (result != null) {
                    return result.getItem();
                }
                return null;
            }
            case 3:
                return Boolean.valueOf(this.owner.suppressToast);
            case 4: {
                PayInfoData c = ((PayChannelResolver) this.owner.stateHolder).payInfoData;
                if (c != null) {
                    // A string switch done as hash checks: each hash match is confirmed by equals
                    // against a literal, so a string whose hash collides still returns false.
                    String tradeType = (String) c.infoBean.subMessageView;
                    int hashCode = tradeType.hashCode();
                    if (hashCode != -303308989) {
                        if (hashCode != 2576861) {
                            return hashCode == 1960918025 && tradeType.equals("credit_order_confirm");
                        }
                        return tradeType.equals("Sign");
                    } else if (!tradeType.equals("credit_sign")) {
                        return false;
                    } else {
                        return true;
                    }
                } else {
                    // Reached when the resolver was never given pay info; the Kotlin helper
                    // throws, so the throw null after it never runs.
                    Intrinsics.throwUninitializedPropertyAccessException("payInfoData");
                    throw null;
                }
            }
            case 5: {
                boolean isFinishing = ((DyPayEntranceActivity) this.owner.activityRef).isFinishing();
                // True when the entrance activity is finishing or toasts are suppressed; either
                // one alone is enough.
                return Boolean.valueOf(isFinishing || this.owner.suppressToast);
            }
            default: {
                PayConfig result2 = ((PayChannelResolver) this.owner.stateHolder).getResult();
                ExtraConfig extraConfig;
                if (result2 != null) {
                    PayConfigItem item = result2.getItem();
                    if (item != null) {
                        extraConfig = item.extraConfig;
                        if (extraConfig != null) {
                            return extraConfig;
                        }
                    }
                }
                // When nothing is configured, each call returns a fresh default ExtraConfig, so
                // callers never get null from this case.
                extraConfig = new ExtraConfig();
                return extraConfig;
            }
        }
    }
}
