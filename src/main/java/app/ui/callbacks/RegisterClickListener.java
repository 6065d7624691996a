/*
 * Handles clicks on the email registration screen, with one listener type per action index: two
 * close buttons, sending a verification code, showing or hiding the password, and submitting the
 * form. Each branch reads inputs and state from the RegisterActivity. Submission checks, in order,
 * that the button is enabled, the agreement is accepted, the email passes validateEmail, the code
 * is non-empty and the password meets the rule. It stops at the first failure with a toast or a
 * field error, and a passing form goes to the UserViewModel as an EmailRegisterParam.
 */
package app.ui.callbacks;

import com.talvatro.erwofm.R;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import app.api.requests.AccountCallback;
import app.api.requests.ApiRequestCall;
import app.api.requests.UserViewModel;
import app.api.requests.VisibilityScope;
import app.bookshelf.NovelUtilKt;
import app.comment.CountdownController;
import app.lambda.SwitchLambda;
import app.math.AppHelper;
import com.talvatro.erwofm.network.param.EmailRegisterParam;
import com.talvatro.erwofm.ui.activity.RegisterActivity;
import com.talvatro.erwofm.ui.popup.CaptchaShowDialog;
import com.lxj.xpopup.core.BasePopupView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import databinding.DiscoverNewsDetailBinding;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import com.lxj.xpopup.core.PopupInfo;

public final class RegisterClickListener implements View.OnClickListener {
    /**
     * Picks the onClick branch: 0 and 1 both close the screen, 2 sends a code, 3 toggles the
     * password field, and any other value submits.
     */
    public final int action;
    public final RegisterActivity activity;

    public RegisterClickListener(RegisterActivity registerActivity, int i2) {
        this.action = i2;
        this.activity = registerActivity;
    }

    @Override
    public final void onClick(View v) {
        // Shared scratch value: case 3 uses it as the cursor fallback and the submit branch uses
        // it as the digit-scan index, both starting from 0.
        int i2 = 0;
        RegisterActivity registerActivity = this.activity;
        switch (this.action) {
            case 0:
                Intrinsics.checkNotNullParameter(registerActivity, "this$0");
                registerActivity.finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            case 1:
                Intrinsics.checkNotNullParameter(registerActivity, "this$0");
                registerActivity.finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            case 2:
                Intrinsics.checkNotNullParameter(registerActivity, "this$0");
                // No code is sent while a submission is running.
                if (!registerActivity.isSubmitting) {
                    CountdownController countdownController = registerActivity.verificationCodeSender;
                    if (countdownController == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("codes");
                        throw null;
                    } else if (countdownController.canResend()) {
                        // canResend gates repeated sends, and a refusal leaves only the tracking.
                        // A null from validateEmail also stops here; otherwise the returned string
                        // goes into the SwitchLambda given to the captcha dialog.
                        String s = registerActivity.validateEmail();
                        if (s != null) {
                            BasePopupView view = new CaptchaShowDialog(registerActivity, new SwitchLambda(registerActivity, 22, s));
                            // The captcha dialog cannot be closed by back or by an outside tap,
                            // shows a shadow, and is destroyed on dismiss.
                            PopupInfo config = new PopupInfo();
                            Boolean yes = Boolean.TRUE;
                            Boolean no = Boolean.FALSE;
                            config.atView = null;
                            config.autoOpenSoftInput = no;
                            config.hasShadowBg = yes;
                            config.isDestroyOnDismiss = true;
                            config.enableDrag = true;
                            config.isViewMode = false;
                            config.isDismissOnTouchOutside = no;
                            config.isDismissOnBackPressed = no;
                            view.popupInfo = config;
                            view.show();
                        }
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            case 3:
                Intrinsics.checkNotNullParameter(registerActivity, "this$0");
                DiscoverNewsDetailBinding binding = registerActivity.binding;
                if (binding != null) {
                    EditText etPassword = (EditText) binding.passwordInput;
                    Intrinsics.checkNotNullExpressionValue(etPassword, "etPassword");
                    DiscoverNewsDetailBinding binding2 = registerActivity.binding;
                    if (binding2 != null) {
                        ImageView ivTogglePassword = (ImageView) binding2.toggleIcon;
                        Intrinsics.checkNotNullExpressionValue(ivTogglePassword, "ivTogglePassword");
                        // agreementFlag drives the password field here: it selects one of two
                        // input types and the matching toggle icon.
                        registerActivity.agreementFlag = !registerActivity.agreementFlag;
                        // setInputType can move the cursor, so the selection end is saved before
                        // it and put back after; a negative value (no selection) falls back to 0.
                        int selectionEnd = etPassword.getSelectionEnd();
                        etPassword.setInputType(registerActivity.agreementFlag ? 145 : 129);
                        if (selectionEnd >= 0) {
                            i2 = selectionEnd;
                        }
                        etPassword.setSelection(i2);
                        ivTogglePassword.setImageResource(registerActivity.agreementFlag ? R.mipmap.register_click_listener_register_activity_agreement_flag : R.mipmap.register_click_listener_agreement_flag_register_activity_agr);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            default:
                Intrinsics.checkNotNullParameter(registerActivity, "this$0");
                DiscoverNewsDetailBinding binding3 = registerActivity.binding;
                if (binding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                } else if (binding3.actionButton.isEnabled()) {
                    // A disabled submit button makes the whole tap a no-op apart from tracking.
                    kotlin.jvm.functions.Function0 agreementState = registerActivity.isAgreementChecked;
                    if (agreementState == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("isAgreementChecked");
                        throw null;
                    } else if (!((Boolean) agreementState.invoke()).booleanValue()) {
                        // The agreement state comes from a Function0 set on the activity; false
                        // shows a toast and stops.
                        String string = registerActivity.getString(R.string.toast_accept_agreement);
                        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                        NovelUtilKt.showToast(string);
                    } else {
                        String s2 = registerActivity.validateEmail();
                        // A null email from validateEmail ends the tap without reading the other
                        // fields.
                        if (s2 != null) {
                            DiscoverNewsDetailBinding binding4 = registerActivity.binding;
                            if (binding4 != null) {
                                // Both code and password are trimmed, so surrounding spaces
                                // neither count toward length nor get sent.
                                String s3 = StringsKt.trim((CharSequence) ((EditText) binding4.codeInput).getText().toString()).toString();
                                DiscoverNewsDetailBinding binding5 = registerActivity.binding;
                                if (binding5 != null) {
                                    String s4 = StringsKt.trim((CharSequence) ((EditText) binding5.passwordInput).getText().toString()).toString();
                                    // An empty code sets an error on the code field and skips the
                                    // password check.
                                    if (s3.length() == 0) {
                                        DiscoverNewsDetailBinding binding6 = registerActivity.binding;
                                        if (binding6 != null) {
                                            String string2 = registerActivity.getString(R.string.error_code_required);
                                            ((EditText) binding6.codeInput).setError(string2);
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                    } else {
                                        // password must be 8-16 characters and contain a letter and a digit
                                        int length = s4.length();
                                        // For example, 'abc12345' (8 chars) finds a letter at 0
                                        // and a digit at 3, then submits. 'abcdefgh' finds no
                                        // digit and breaks, '12345678' never finds a letter, and
                                        // 'ab1' fails the length test. Every failure falls through
                                        // to the password error below.
                                        if (8 <= length && length < 17) {
                                            for (int i3 = 0; i3 < s4.length(); i3++) {
                                                if (Character.isLetter(s4.charAt(i3))) {
                                                    // i2 is still 0, so digits are searched over the
                                                    // whole password, not just after the first letter;
                                                    // '1abcdefg', for example, passes.
                                                    for (; i2 < s4.length(); i2++) {
                                                        if (Character.isDigit(s4.charAt(i2))) {
                                                            UserViewModel viewModel = registerActivity.getViewModel();
                                                            String inviteCode = registerActivity.inviteCode;
                                                            // A blank invite code is sent as null rather than as
                                                            // an empty string.
                                                            if (StringsKt.isBlank(inviteCode)) {
                                                                inviteCode = null;
                                                            }
                                                            EmailRegisterParam param = new EmailRegisterParam(s2, s3, s4, inviteCode);
                                                            viewModel.getClass();
                                                            // Hands the request to
                                                            // AppHelper.launchWithLoadingDefaults. The click is
                                                            // tracked and the method returns straight after, so
                                                            // the password error below is not shown.
                                                            AppHelper.launchWithLoadingDefaults(viewModel, new ApiRequestCall(param, null, 4), new AccountCallback(viewModel, 5), new AccountCallback(viewModel, 6), VisibilityScope.Global, null, 16);
                                                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                                            return;
                                                        }
                                                    }
                                                    // A letter was found but no digit, so the scan stops
                                                    // and the password error is shown.
                                                    break;
                                                }
                                            }
                                        }
                                        // Reached for a wrong length, no letter, or no digit.
                                        DiscoverNewsDetailBinding binding7 = registerActivity.binding;
                                        if (binding7 != null) {
                                            String string3 = registerActivity.getString(R.string.error_password_rule_email);
                                            ((EditText) binding7.passwordInput).setError(string3);
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        }
                    }
                }
                // Failed checks all end here with the click tracked; only a missing binding or
                // agreement state skips tracking, by throwing.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
        }
    }
}
