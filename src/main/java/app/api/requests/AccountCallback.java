/*
 * Routes the outcome of account-related requests into LiveData fields of a UserViewModel: one
 * instance is built per outcome, and $case chooses which handler invoke runs on the single
 * argument it receives. Success cases mostly publish TRUE or a bean. Failure cases receive a
 * message string, report it through errorMessage, shareResult or a toast, and often publish FALSE
 * on the same field that their success case sets to TRUE. Cases 4, 5, 13 and 16 also write the
 * bean's invite code to the inviteCode preference before publishing. Every LiveData write here
 * uses setValue, so invoke must run on the main thread.
 */
package app.api.requests;

import app.bookshelf.NovelUtilKt;
import app.bookshelf.AppHelper;
import com.talvatro.erwofm.network.bean.CdKeyQueryBean;
import com.talvatro.erwofm.network.bean.LoginBean;
import com.talvatro.erwofm.network.bean.UserInfoBean;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;
import androidx.lifecycle.MutableLiveData;

public final class AccountCallback extends Lambda implements Function1 {
    /**
     * Selects the branch of invoke and is fixed at construction; values 0 to 28 have their own
     * branch, and any other value, including a negative one, falls to default.
     */
    public final int $case;
    /**
     * Owning view model whose LiveData fields every branch writes.
     */
    public final UserViewModel this$0;

    public AccountCallback(UserViewModel userViewModel, int i) {
        super(1);
        this.$case = i;
        this.this$0 = userViewModel;
    }

    @Override
    public final Object invoke(Object it) {
        switch ($case) {
            case 0: {
                this.this$0.resetPasswordResult.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            }
            case 1: {
                // Failure counterpart of case 0: the message reaches errorMessage before
                // resetPasswordResult turns FALSE, so an observer of the result can already read
                // the error value.
                String msg = (String) it;
                // Throws if the message is null, before any LiveData is touched.
                Intrinsics.checkNotNullParameter(msg, "msg");
                UserViewModel viewModel = this.this$0;
                viewModel.errorMessage.setValue(msg);
                viewModel.resetPasswordResult.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 2: {
                this.this$0.clearSucceeded.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            }
            case 3: {
                this.this$0.removeSucceeded.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            }
            case 4: {
                // A null bean is accepted: the preference is written with null, and loginResult
                // receives null.
                LoginBean bean = (LoginBean) it;
                AppHelper.INSTANCE.setPrefString("inviteCode", bean != null ? bean.getInviteCode() : null);
                this.this$0.loginResult.setValue(bean);
                return Unit.INSTANCE;
            }
            case 5: {
                // Same handling as case 4, except that the bean lands in registerResult.
                LoginBean bean = (LoginBean) it;
                AppHelper.INSTANCE.setPrefString("inviteCode", bean != null ? bean.getInviteCode() : null);
                this.this$0.registerResult.setValue(bean);
                return Unit.INSTANCE;
            }
            case 6: {
                // Reports the message only and changes no result field; case 17 does the same.
                String msg = (String) it;
                Intrinsics.checkNotNullParameter(msg, "msg");
                this.this$0.errorMessage.setValue(msg);
                return Unit.INSTANCE;
            }
            case 7: {
                this.this$0.coinResult.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            }
            case 8: {
                // Sends the message to shareResult rather than errorMessage, then sets coinResult
                // to FALSE.
                String message = (String) it;
                Intrinsics.checkNotNullParameter(message, "it");
                UserViewModel viewModel = this.this$0;
                viewModel.shareResult.setValue(message);
                viewModel.coinResult.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 9: {
                this.this$0.commentStateResult.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            }
            case 10: {
                String message = (String) it;
                Intrinsics.checkNotNullParameter(message, "it");
                UserViewModel viewModel = this.this$0;
                viewModel.errorMessage.setValue(message);
                viewModel.commentStateResult.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 11: {
                this.this$0.updateSucceeded.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            }
            case 12: {
                // Failure counterpart of case 11; unlike cases 23 and 25, which show a toast, this
                // case reports through errorMessage.
                String message = (String) it;
                Intrinsics.checkNotNullParameter(message, "it");
                UserViewModel viewModel = this.this$0;
                viewModel.errorMessage.setValue(message);
                viewModel.updateSucceeded.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 13: {
                // A non-null bean stores its invite code and goes to targetUserResult. handled
                // stays null only when bean is null, and then rewardResult fires with Unit
                // instead.
                UserInfoBean bean = (UserInfoBean) it;
                Unit unit = Unit.INSTANCE;
                UserViewModel viewModel = this.this$0;
                Unit handled;
                if (bean != null) {
                    AppHelper.INSTANCE.setPrefString("inviteCode", bean.getInviteCode());
                    viewModel.targetUserResult.setValue(bean);
                    handled = unit;
                } else {
                    handled = null;
                }
                if (handled == null) {
                    viewModel.rewardResult.setValue(unit);
                }
                return unit;
            }
            case 14: {
                // Shows the message as a toast, then fires rewardResult, the same field that cases
                // 13 (with a null bean), 18 and 19 fire.
                String msg = (String) it;
                Intrinsics.checkNotNullParameter(msg, "msg");
                NovelUtilKt.showToast(msg);
                MutableLiveData userInfoFailed = this.this$0.rewardResult;
                Unit unit = Unit.INSTANCE;
                userInfoFailed.setValue(unit);
                return unit;
            }
            case 15: {
                UserInfoBean bean = (UserInfoBean) it;
                this.this$0.profileInfo.setValue(bean);
                return Unit.INSTANCE;
            }
            case 16: {
                LoginBean bean = (LoginBean) it;
                AppHelper.INSTANCE.setPrefString("inviteCode", bean != null ? bean.getInviteCode() : null);
                this.this$0.loginResult.setValue(bean);
                return Unit.INSTANCE;
            }
            case 17: {
                String message = (String) it;
                Intrinsics.checkNotNullParameter(message, "it");
                this.this$0.errorMessage.setValue(message);
                return Unit.INSTANCE;
            }
            case 18: {
                MutableLiveData requestFinished = this.this$0.rewardResult;
                Unit unit = Unit.INSTANCE;
                requestFinished.setValue(unit);
                return unit;
            }
            case 19: {
                // The message is checked for null but not otherwise used, so this failure ends the
                // same way as success in case 18.
                Intrinsics.checkNotNullParameter((String) it, "it");
                MutableLiveData requestFinished = this.this$0.rewardResult;
                Unit unit = Unit.INSTANCE;
                requestFinished.setValue(unit);
                return unit;
            }
            case 20: {
                // Example: a bean with canRedeem true goes to redeemableCdKey and the method
                // returns. With canRedeem false and redeemMessage "Expired", that text is shown as
                // a toast. A blank or null message, or a null bean, does nothing.
                CdKeyQueryBean bean = (CdKeyQueryBean) it;
                String message = null;
                if (bean != null) {
                    CdKeyQueryBean redeemable;
                    if (bean.getCanRedeem()) {
                        redeemable = bean;
                    } else {
                        redeemable = null;
                    }
                    if (redeemable != null) {
                        this.this$0.redeemableCdKey.setValue(redeemable);
                        return Unit.INSTANCE;
                    }
                }
                if (bean != null) {
                    String redeemMessage = bean.getRedeemMessage();
                    if (redeemMessage != null) {
                        if (!StringsKt.isBlank(redeemMessage)) {
                            message = redeemMessage;
                        }
                        if (message != null) {
                            NovelUtilKt.showToast(message);
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            case 21: {
                // Fires redeemDone with Unit; the argument is not read.
                MutableLiveData redeemDone = this.this$0.redeemDone;
                Unit unit = Unit.INSTANCE;
                redeemDone.setValue(unit);
                return unit;
            }
            case 22: {
                // Cases 22/23 and 24/25 are identical pairs: TRUE on success, and a toast plus
                // FALSE on failure.
                this.this$0.updateSucceeded.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            }
            case 23: {
                String message = (String) it;
                Intrinsics.checkNotNullParameter(message, "it");
                NovelUtilKt.showToast(message);
                this.this$0.updateSucceeded.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 24: {
                this.this$0.updateSucceeded.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            }
            case 25: {
                String message = (String) it;
                Intrinsics.checkNotNullParameter(message, "it");
                NovelUtilKt.showToast(message);
                this.this$0.updateSucceeded.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 26: {
                // Success of a save; case 27 is its failure counterpart and also reports through
                // errorMessage.
                this.this$0.saveSucceeded.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            }
            case 27: {
                String msg = (String) it;
                Intrinsics.checkNotNullParameter(msg, "msg");
                UserViewModel viewModel = this.this$0;
                viewModel.errorMessage.setValue(msg);
                viewModel.saveSucceeded.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            // Cases 7/8 and 28/default both drive coinResult.
            case 28: {
                this.this$0.coinResult.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            }
            default: {
                // Reached for $case 29 and above and for negative values, not only for 29.
                String message = (String) it;
                Intrinsics.checkNotNullParameter(message, "it");
                UserViewModel viewModel = this.this$0;
                viewModel.shareResult.setValue(message);
                viewModel.coinResult.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
        }
    }
}
