/*
 * Runs after a captcha is passed, receiving the captcha parameter and sending the request the
 * stored LoginType asked for. For GET_SMS_CODE it first records the account with an "email:" or
 * "phone:" prefix as the pending code request and locks the inputs; that prefixed string is what
 * the code-send handler in LoginActionHandler later reads back to set the resend deadline. The
 * request is then chosen by enum ordinal: 0 sends an email or SMS code depending on emailMode, 1
 * launches a login request with the session code, and other ordinals send nothing.
 */
package app.ui.callbacks;

import android.widget.TextView;

import app.api.requests.AccountCallback;
import app.api.requests.LoginRequestCall;
import app.api.requests.UserViewModel;
import app.api.requests.VisibilityScope;
import app.math.AppHelper;

import com.talvatro.erwofm.network.param.EmailCodeParam;
import com.talvatro.erwofm.network.param.LoginParam;
import com.talvatro.erwofm.ui.activity.LoginActivity;

import databinding.LoginBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LoginCaptchaCallback extends Lambda implements Function1 {
    public final String account;
    public final LoginActivity activity;
    /**
     * Decides both whether the inputs are locked and, by ordinal, which request is sent.
     */
    public final LoginType action;
    /**
     * Read only by the ordinal 1 login request, where it travels with the account.
     */
    public final String sessionCode;

    public LoginCaptchaCallback(LoginType loginType, LoginActivity loginActivity, String str, String str2) {
        super(1);
        this.action = loginType;
        this.activity = loginActivity;
        this.account = str;
        this.sessionCode = str2;
    }

    @Override
    public final Object invoke(Object obj) {
        String captchaParam = (String) obj;
        LoginType getSmsCode = LoginType.GET_SMS_CODE;
        String str = this.account;
        LoginActivity loginActivity = this.activity;
        LoginType loginType = this.action;
        if (loginType == getSmsCode) {
            StringBuilder sb2 = new StringBuilder();
            sb2.append(loginActivity.emailMode ? "email:" : "phone:");
            sb2.append(str);
            loginActivity.pendingAuth = sb2.toString();
            // The view model keeps the same key, so both sides agree on which request is in flight
            // until the send result clears them.
            loginActivity.getViewModel().pendingCodeKey = loginActivity.pendingAuth;
            loginActivity.inputLocked = true;
            loginActivity.setInputsEnabled();
            LoginBinding loginBinding = loginActivity.binding;
            if (loginBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ((TextView) loginBinding.tvGetCode).setEnabled(false);
            loginActivity.updateSubmitButton();
        }
        int ordinal = loginType.ordinal();
        if (ordinal == 0) {
            if (loginActivity.emailMode) {
                loginActivity.getViewModel().sendEmailCode(new EmailCodeParam(str, captchaParam, "v2"));
            } else {
                // The captcha result and the activity's countryCode go into the SMS parameter
                // along with "v2"; the other fields are null.
                loginActivity.getViewModel().sendSmsCode(new LoginParam(str, null, null, null, null, "v2", captchaParam, loginActivity.countryCode));
            }
        } else if (ordinal == 1) {
            LoginActivity loginActivity2 = this.activity;
            UserViewModel viewModel = loginActivity2.getViewModel();
            LoginParam param = new LoginParam(null, null, null, this.sessionCode, this.account, "v2", captchaParam, null);
            // The login call runs through the loading helper with two AccountCallback handlers,
            // modes 16 and 17, and global visibility.
            AppHelper.launchWithLoadingDefaults(viewModel, new LoginRequestCall(param, null, 1), new AccountCallback(viewModel, 16), new AccountCallback(viewModel, 17), VisibilityScope.Global, null, 16);
        }
        return Unit.INSTANCE;
    }
}
