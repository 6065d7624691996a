/*
 * Handles clicks on the forget-password screen according to action. Actions 0 and unknown values
 * close the screen, and 1 opens a captcha dialog before a code is sent. Actions 2 and 3 toggle the
 * visibility of the new and confirm password fields, and 4 validates the form and submits a reset
 * request. The submit path checks, in this order, the enabled button, the accepted agreement, a
 * valid account, a non-empty code, matching passwords, then length and character rules. The first
 * failure stops it with a toast or a field error. Every branch reports the click to the analytics
 * auto-track helper before returning.
 */
package app.ui.callbacks;

import com.talvatro.erwofm.R;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.math.AppHelper;
import app.api.requests.ApiRequestCall;
import app.api.requests.AccountCallback;
import app.api.requests.LoginRequestCall;
import app.api.requests.UserViewModel;
import app.api.requests.VisibilityScope;
import app.bookshelf.NovelUtilKt;
import app.comment.CountdownController;
import app.databinding.ActivityForgetPasswordBinding;
import app.lambda.SwitchLambda;
import kotlin.jvm.functions.Function0;
import com.talvatro.erwofm.network.param.EmailSetPasswordParam;
import com.talvatro.erwofm.network.param.LoginParam;
import com.talvatro.erwofm.ui.activity.ForgetPasswordActivity;
import com.talvatro.erwofm.ui.popup.CaptchaShowDialog;
import com.lxj.xpopup.core.BasePopupView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import com.lxj.xpopup.core.PopupInfo;

public final class ForgetPasswordClickListener implements View.OnClickListener {
  public final int action;

  public final ForgetPasswordActivity activity;

  public ForgetPasswordClickListener(ForgetPasswordActivity activity, int action) {
    this.action = action;
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    ForgetPasswordActivity activity = this.activity;
    switch (action) {
      case 0: {
        activity.finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        return;
      }
      case 1: {
        // The dialog opens only when the captcha has not already passed and the countdown allows a
        // resend. Otherwise the click is only tracked.
        if (!activity.captchaPassed) {
          CountdownController codes = activity.codes;
          if (codes.canResend()) {
            String account = activity.validatePhone();
            // A null result from validatePhone means there is no usable account, so no dialog
            // opens.
            if (account != null) {
              BasePopupView popupView = new CaptchaShowDialog(activity, new SwitchLambda(activity, 21, account));
              // The popup has a shadow background, is destroyed on dismiss, can be dragged and
              // does not open the keyboard. Outside taps and the back key do not dismiss it.
              PopupInfo popupInfo = new PopupInfo();
              Boolean yes = Boolean.TRUE;
              Boolean no = Boolean.FALSE;
              popupInfo.atView = null;
              popupInfo.autoOpenSoftInput = no;
              popupInfo.hasShadowBg = yes;
              popupInfo.isDestroyOnDismiss = true;
              popupInfo.enableDrag = true;
              popupInfo.isViewMode = false;
              popupInfo.isDismissOnTouchOutside = no;
              popupInfo.isDismissOnBackPressed = no;
              popupView.popupInfo = popupInfo;
              popupView.show();
            }
          }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        return;
      }
      case 2: {
        ActivityForgetPasswordBinding binding = activity.binding;
        EditText etNewPassword = (EditText) binding.etNewPassword;
        ImageView ivTogglePassword = (ImageView) activity.binding.ivNewPasswordEye;
        // The same helper serves both password fields. Its last argument is true for the
        // new-password field and false for the confirm field.
        activity.togglePasswordVisibility(etNewPassword, ivTogglePassword, true);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        return;
      }
      case 3: {
        ActivityForgetPasswordBinding binding = activity.binding;
        EditText etConfirmPassword = binding.etConfirmPassword;
        ImageView ivToggleConfirmPassword = (ImageView) activity.binding.ivConfirmPasswordEye;
        activity.togglePasswordVisibility(etConfirmPassword, ivToggleConfirmPassword, false);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        return;
      }
      case 4: {
        ActivityForgetPasswordBinding binding = activity.binding;
        // A click on a disabled confirm button does nothing except the tracking call at the end.
        if (((TextView) binding.btnConfirm).isEnabled()) {
          Function0 isAgreementChecked = activity.isAgreementChecked;
          // If the agreement callback returns false, only a toast appears and no field is checked.
          if (!(Boolean) isAgreementChecked.invoke()) {
            String message = activity.getString(R.string.toast_accept_agreement);
            NovelUtilKt.showToast(message);
          } else {
            String account = activity.validatePhone();
            if (account != null) {
              // Each value is trimmed before checking, so " abc1 " and "abc1" are treated alike
              // and a code of only spaces counts as empty.
              String code = StringsKt.trim((CharSequence) activity.binding.etVerificationCode.getText().toString()).toString();
              String password = StringsKt.trim((CharSequence) activity.binding.etNewPassword.getText().toString()).toString();
              String confirmPassword = StringsKt.trim((CharSequence) activity.binding.etConfirmPassword.getText().toString()).toString();
              // Only the first failing check marks a field. An empty code is reported even if the
              // passwords also differ.
              if (code.length() == 0) {
                String error = activity.getString(R.string.error_code_required);
                ((EditText) activity.binding.etVerificationCode).setError(error);
              } else if (!Intrinsics.areEqual(password, confirmPassword)) {
                String error = activity.getString(R.string.error_password_mismatch);
                activity.binding.etConfirmPassword.setError(error);
              } else {
                // Email mode allows 8 to 16 characters and phone mode 8 to 30. For example, a
                // 20-character password passes in phone mode but fails the length test in email
                // mode.
                int maxLength = activity.emailMode ? 16 : 30;
                int length = password.length();
                if (8 <= length && length <= maxLength) {
                  // the password must contain at least one letter and one digit
                  boolean hasLetter = false;
                  // Character.isLetter and isDigit accept any Unicode letter or digit, not only
                  // ASCII.
                  for (int i = 0; i < password.length(); i++) {
                    if (Character.isLetter(password.charAt(i))) {
                      hasLetter = true;
                      break;
                    }
                  }
                  boolean hasDigit = false;
                  for (int i = 0; i < password.length(); i++) {
                    if (Character.isDigit(password.charAt(i))) {
                      hasDigit = true;
                      break;
                    }
                  }
                  // For example, "abcd1234" passes. "abcdefgh" has no digit, so it skips both
                  // requests and reaches the rule error below.
                  if (hasLetter && hasDigit) {
                    boolean isEmail = activity.emailMode;
                    VisibilityScope scope = VisibilityScope.Global;
                    if (isEmail) {
                      UserViewModel viewModel = activity.getViewModel();
                      EmailSetPasswordParam param = new EmailSetPasswordParam(account, code, password);
                      // Sends the email reset through the view model with two account callbacks
                      // and global scope. The early return skips the rule error below.
                      AppHelper.launchRequest(viewModel, new ApiRequestCall(param, null, 5),
                          new AccountCallback(viewModel, 7), new AccountCallback(viewModel, 8), scope, null, 16);
                      SensorsDataAutoTrackHelper.trackViewOnClick(view);
                      return;
                    }
                    UserViewModel viewModel = activity.getViewModel();
                    // The phone path sends a login-style request carrying the account, code, new
                    // password and a fixed "+86" prefix; its other fields are null.
                    LoginParam param = new LoginParam(account, code, null, password, null, null, null, "+86");
                    AppHelper.launchRequest(viewModel, new LoginRequestCall(param, null, 2),
                        new AccountCallback(viewModel, 28), new AccountCallback(viewModel, 29), scope, null, 16);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                  }
                }
                // Reached when the length is out of range or a letter or digit is missing. The
                // message shown depends on emailMode.
                String error = activity.getString(activity.emailMode ? R.string.error_password_rule_email : R.string.error_password_rule);
                ((EditText) activity.binding.etNewPassword).setError(error);
              }
            }
          }
        }
        // Every submit outcome except a sent request ends here, and all of them are tracked.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        return;
      }
      default: {
        activity.finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        return;
      }
    }
  }
}
