/*
 * Delivers login, password-reset and user-info outcomes into a UserViewModel, with $case selecting
 * the handler that invoke runs. Login success stores the bean's invite code and publishes the
 * bean; failures either go to errorMessage or appear as a toast. The user-info pair uses
 * postValue, so those two cases may run off the main thread, while the other cases use setValue.
 */
package app.api.requests;

import app.bookshelf.NovelUtilKt;
import app.bookshelf.AppHelper;
import com.talvatro.erwofm.network.bean.LoginBean;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LoginCallback extends Lambda implements Function1 {
    public final int $case;
    public final UserViewModel this$0;

    public LoginCallback(UserViewModel userViewModel, int i) {
        super(1);
        this.$case = i;
        this.this$0 = userViewModel;
    }

    @Override
    public final Object invoke(Object it) {
        switch ($case) {
            case 0: {
                LoginBean bean = (LoginBean) it;
                // A null bean writes a null preference and still reaches loginResult.
                AppHelper.INSTANCE.setPrefString("inviteCode", bean != null ? bean.getInviteCode() : null);
                this.this$0.loginResult.setValue(bean);
                return Unit.INSTANCE;
            }
            case 1: {
                String message = (String) it;
                Intrinsics.checkNotNullParameter(message, "it");
                this.this$0.errorMessage.setValue(message);
                return Unit.INSTANCE;
            }
            case 2: {
                this.this$0.resetPasswordResult.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            }
            case 3: {
                String msg = (String) it;
                Intrinsics.checkNotNullParameter(msg, "msg");
                UserViewModel viewModel = this.this$0;
                viewModel.errorMessage.setValue(msg);
                viewModel.resetPasswordResult.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 4: {
                UserViewModel viewModel = this.this$0;
                // postValue delivers to observers later on the main thread, so loadConfig starts
                // before any observer sees TRUE.
                viewModel.userInfoResult.postValue(Boolean.TRUE);
                viewModel.loadConfig();
                return Unit.INSTANCE;
            }
            default: {
                // Covers $case 5 and every other value outside 0 to 4.
                String msg = (String) it;
                Intrinsics.checkNotNullParameter(msg, "msg");
                NovelUtilKt.showToast(msg);
                this.this$0.userInfoResult.postValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
        }
    }
}
