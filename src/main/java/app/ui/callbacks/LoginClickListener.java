/*
 * Click handler for the login screen, with kind choosing the action. Kind 0 closes the screen:
 * with the return-home extra set it clears the logging-out flag and opens the main screen on the
 * main thread, and otherwise it just finishes. Kind 1 switches the password field between hidden
 * and visible and keeps the cursor position. Any other kind switches the login type between 2 and
 * 1 unless input is locked or a submit is running. Every path reports the click to the analytics
 * helper before it returns.
 */
package app.ui.callbacks;

import com.talvatro.erwofm.R;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import app.bookshelf.OpenMainLambda;
import app.bookshelf.RunnableAction;
import app.bookshelf.SessionManager;
import databinding.LoginBinding;
import com.talvatro.erwofm.ui.activity.LoginActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import kotlin.jvm.internal.Intrinsics;

public final class LoginClickListener implements View.OnClickListener {

    public final int kind;
    public final LoginActivity activity;

	public LoginClickListener(LoginActivity loginActivity, int kind) {
        this.kind = kind;
		this.activity = loginActivity;
	}

	@Override
    public final void onClick(View v) {
        LoginActivity loginActivity;
        switch (this.kind) {
            case 0:
                loginActivity = this.activity;
                Intrinsics.checkNotNullParameter(loginActivity, "this$0");
                if (loginActivity.getIntent().getBooleanExtra("extra_return_home_on_exit", false)) {
                    SessionManager manager = SessionManager.instance;
                    // The flag is cleared before the main screen is opened.
                    SessionManager.loggingOut = false;
                    OpenMainLambda add = new OpenMainLambda(0, loginActivity, true);
                    // Already on the main looper means the action runs at once, otherwise it is
                    // posted to SessionManager.mainHandler so it still runs on the main thread.
                    if (Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
                        add.invoke();
                    } else {
                        SessionManager.mainHandler.post(new RunnableAction(1, add));
                    }
                } else {
                    loginActivity.finish();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            case 1:
                loginActivity = this.activity;
                Intrinsics.checkNotNullParameter(loginActivity, "this$0");
                // Flips the flag, and the input type and the icon below are both taken from its
                // new value.
                loginActivity.passwordVisible ^= true;
                LoginBinding binding = loginActivity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The cursor position is saved first because changing the input type can move it.
                int selectionEnd = ((EditText) binding.etPassword).getSelectionEnd();
                // 145 is text with the visible-password variation and 129 is text with the
                // password variation, so only the masking changes.
                binding = loginActivity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((EditText) binding.etPassword).setInputType(loginActivity.passwordVisible ? 145 : 129);
                // Restores the saved cursor; max with 0 turns a negative selectionEnd, which means
                // no selection, into the start of the text.
                binding = loginActivity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((EditText) binding.etPassword).setSelection(Math.max(selectionEnd, 0));
                // The toggle icon follows the new visibility flag.
                binding = loginActivity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((ImageView) binding.passwordToggle).setImageResource(loginActivity.passwordVisible ? R.mipmap.register_click_listener_register_activity_agreement_flag : R.mipmap.register_click_listener_agreement_flag_register_activity_agr);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            default:
                loginActivity = this.activity;
                Intrinsics.checkNotNullParameter(loginActivity, "this$0");
                // While input is locked or a submit is running, the type is left alone, but the
                // click is still tracked.
                if (!loginActivity.inputLocked && !loginActivity.submitting) {
                    // Any type other than 2 becomes 2, and 2 becomes 1; refreshForm then redraws
                    // the form for the new type.
                    loginActivity.setLoginType(loginActivity.getLoginType() != 2 ? 2 : 1);
                    loginActivity.refreshForm();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
        }
    }
}
