/*
 * Serves three buttons of the reset-password verification screen through one listener whose mode,
 * fixed at construction, picks the action: 0 closes the screen, 1 asks for a new verification
 * code, and any other value submits the entered code. Both requests run on the user view model
 * through AppHelper.launchWithLoadingDefaults. Whether the activity's getEmail() is blank decides
 * which of two request variants is sent.
 */
package app.ui.callbacks;

import com.talvatro.erwofm.R;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import app.api.requests.AccountCallback;
import app.api.requests.ActionLambda;
import app.api.requests.ApiCallRunner;
import app.api.requests.ApiRequestCoroutine;
import app.api.requests.UserViewModel;
import app.api.requests.VisibilityScope;
import app.bookshelf.NovelUtilKt;
import app.databinding.DiscoverNewsHeaderBinding;
import app.math.AppHelper;

import com.talvatro.erwofm.ui.activity.ResetPasswordVerifyActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ResetPasswordVerifyClickListener implements View.OnClickListener {
    public final int mode;
    public final ResetPasswordVerifyActivity activity;

    public ResetPasswordVerifyClickListener(ResetPasswordVerifyActivity resetPasswordVerifyActivity, int i10) {
        this.mode = i10;
        this.activity = resetPasswordVerifyActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ResetPasswordVerifyActivity resetPasswordVerifyActivity = this.activity;
        // Any mode other than 0 or 1 falls to the submit branch, so a mode of 2 and a mode of 5
        // both verify the code.
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(resetPasswordVerifyActivity, "this$0");
                resetPasswordVerifyActivity.finish();
                break;
            case 1:
                Intrinsics.checkNotNullParameter(resetPasswordVerifyActivity, "this$0");
                // Only request a new code while no countdown is running
                if (!resetPasswordVerifyActivity.codeSent) {
                    String str = resetPasswordVerifyActivity.getEmail();
                    // A non-blank email selects one send request and a blank one selects the
                    // other, so a blank email still sends a request, just the other variant.
                    if (!StringsKt.isBlank(str)) {
                        UserViewModel viewModel = resetPasswordVerifyActivity.getViewModel();
                        // getClass() makes a null view model fail here with a NullPointerException
                        // before any request is launched.
                        viewModel.getClass();
                        AppHelper.launchWithLoadingDefaults(viewModel, new ApiCallRunner(1, null, 11), new AccountCallback(viewModel, 22), new AccountCallback(viewModel, 23), null, null, 24);
                    } else {
                        UserViewModel viewModel2 = resetPasswordVerifyActivity.getViewModel();
                        viewModel2.getClass();
                        AppHelper.launchWithLoadingDefaults(viewModel2, new ApiCallRunner(1, null, 12), new AccountCallback(viewModel2, 24), new AccountCallback(viewModel2, 25), null, null, 24);
                    }
                    break;
                }
                break;
            default:
                Intrinsics.checkNotNullParameter(resetPasswordVerifyActivity, "this$0");
                DiscoverNewsHeaderBinding discoverNewsHeaderBinding = resetPasswordVerifyActivity.binding;
                if (discoverNewsHeaderBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The code is trimmed, and a missing text or string falls back to an empty one, so
                // a field holding only spaces counts as blank below.
                Editable text = ((EditText) discoverNewsHeaderBinding.etCode).getText();
                String raw;
                String obj;
                if (text != null && (raw = text.toString()) != null) {
                    obj = StringsKt.trim(raw).toString();
                } else {
                    obj = null;
                }
                if (obj == null) {
                    obj = "";
                }
                // A blank code shows the required-code toast and sends nothing, though the click
                // is still tracked.
                if (StringsKt.isBlank(obj)) {
                    String string = resetPasswordVerifyActivity.getString(R.string.error_code_required);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    NovelUtilKt.showToast(string);
                } else {
                    // As with resend, a blank or non-blank email picks one of two verify requests,
                    // and both carry the trimmed code.
                    String str2 = resetPasswordVerifyActivity.getEmail();
                    if ((!StringsKt.isBlank(str2)) & true) {
                        UserViewModel viewModel3 = resetPasswordVerifyActivity.getViewModel();
                        viewModel3.getClass();
                        AppHelper.launchWithLoadingDefaults(viewModel3, new ApiRequestCoroutine(15, obj, null), new AccountCallback(viewModel3, 2), ActionLambda.action13, VisibilityScope.Global, null, 16);
                    } else {
                        UserViewModel viewModel4 = resetPasswordVerifyActivity.getViewModel();
                        viewModel4.getClass();
                        AppHelper.launchWithLoadingDefaults(viewModel4, new ApiRequestCoroutine(17, obj, null), new AccountCallback(viewModel4, 3), ActionLambda.action14, VisibilityScope.Global, null, 16);
                    }
                }
                // This branch tracks the click and returns early, so the shared tracking call
                // after the switch does not record it a second time.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
        }
        // Reached by modes 0 and 1, including a resend tap that is ignored because codeSent is
        // already true, so every tap is tracked once.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
