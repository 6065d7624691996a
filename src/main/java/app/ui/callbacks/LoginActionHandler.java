/*
 * Reacts to login-screen events, with the mode fixed at construction choosing the branch; each
 * branch works on the held LoginActivity and returns Unit. Modes 0 and 1 show a message through
 * formSupport, and mode 1 also offers to restore a cancelled account in a dialog. Mode 2 ends a
 * code-send attempt, mode 3 mirrors the submitting state, mode 4 stores a successful login and
 * leaves, and any other mode records an invite code on the intent. Modes 1, 2 and 4 clear their
 * view-model value after handling it, so a redelivered value is not handled a second time.
 */
package app.ui.callbacks;

import com.talvatro.erwofm.R;
import android.os.SystemClock;
import android.text.Editable;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import app.bookshelf.SessionManager;
import app.cache.Editor;

import com.talvatro.erwofm.network.bean.LoginBean;
import com.talvatro.erwofm.ui.activity.LoginActivity;

import databinding.LoginBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class LoginActionHandler extends Lambda implements Function1 {
    public final LoginActivity activity;
    public final int mode;

    public LoginActionHandler(LoginActivity loginActivity, int i10) {
        super(1);
        this.mode = i10;
        this.activity = loginActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit result = Unit.INSTANCE;
        LoginActivity loginActivity = this.activity;
        switch (this.mode) {
            case 0: {
                String str = (String) obj;
                // A null value is skipped, so clearing the source shows nothing.
                if (str != null) {
                    Editor editor = loginActivity.formSupport;
                    if (editor == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("formSupport");
                        throw null;
                    }
                    editor.show(str);
                }
                return result;
            }
            case 1: {
                String str = (String) obj;
                if (str != null) {
                    // The event is reset before the dialog is built, so a redelivered account
                    // cannot open the restore dialog again.
                    loginActivity.getViewModel().accountPromptEvent.setValue(null);
                    LoginBinding loginBinding = loginActivity.binding;
                    if (loginBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The verification code field is emptied, so any code entered before the
                    // prompt is not reused.
                    Editable text = ((EditText) loginBinding.etVerificationCode).getText();
                    if (text != null) {
                        text.clear();
                    }
                    Editor editor = loginActivity.formSupport;
                    if (editor == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("formSupport");
                        throw null;
                    }
                    String string = loginActivity.getString(R.string.toast_account_cancelled);
                    editor.show(string);
                    AlertDialog.Builder builder = new AlertDialog.Builder(loginActivity);
                    builder.setTitle(R.string.account_restore_title);
                    // The account string fills the message's format argument.
                    String message = loginActivity.getString(R.string.account_restore_message, str);
                    builder.setMessage(message);
                    // The handler gets mode 1 and the same account, so the positive button acts on
                    // the account named in the message.
                    builder.setPositiveButton(R.string.btn_restore, new DialogClickHandler(loginActivity, 1, str));
                    builder.setNegativeButton(R.string.action_not_now, null);
                    builder.show();
                }
                return result;
            }
            case 2: {
                Boolean sent = (Boolean) obj;
                if (sent != null) {
                    // pendingAuth holds the "email:" or "phone:" prefixed account set by
                    // LoginCaptchaCallback; it and the view model's copy are cleared and the
                    // inputs unlocked whether or not sending succeeded.
                    String pending = loginActivity.pendingAuth;
                    loginActivity.pendingAuth = null;
                    loginActivity.getViewModel().pendingCodeKey = null;
                    loginActivity.inputLocked = false;
                    loginActivity.setInputsEnabled();
                    if (sent && pending != null) {
                        Editor editor = loginActivity.formSupport;
                        if (editor == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("formSupport");
                            throw null;
                        }
                        // substringAfter drops the type prefix, so "phone:123" gives "123"; a
                        // string with no ':' is used whole.
                        editor.hide(StringsKt.substringAfter(pending, ':', pending));
                        // resend is blocked for 60 seconds per account
                        loginActivity.getCodeDeadlines().put(pending, SystemClock.elapsedRealtime() + 60000L);
                        // Refreshed after the deadline is stored, so the button shows the
                        // countdown at once; deadlines are keyed by the full prefixed string, so
                        // email and phone accounts wait separately.
                        loginActivity.updateCodeButton();
                    } else {
                        loginActivity.updateCodeButton();
                    }
                    loginActivity.updateSubmitButton();
                    // Clearing the result stops a redelivery from rerunning this branch.
                    loginActivity.getViewModel().commentStateResult.setValue(null);
                }
                return result;
            }
            case 3: {
                Boolean loading = (Boolean) obj;
                // The submitting state drives both the enabled inputs and the submit button, so
                // both are recomputed from it.
                loginActivity.submitting = loading;
                loginActivity.setInputsEnabled();
                loginActivity.updateSubmitButton();
                return result;
            }
            case 4: {
                LoginBean bean = (LoginBean) obj;
                if (bean != null) {
                    // Email mode takes priority. When email mode is off, login type 1 means "sms"
                    // and any other value means "password".
                    String loginWay = loginActivity.emailMode ? "email" : loginActivity.getLoginType() == 1 ? "sms" : "password";
                    SessionManager sessionManager = SessionManager.instance;
                    // Token, user id, the derived way and the blank-password flag are saved before
                    // the activity exits.
                    SessionManager.saveLogin(bean.getToken(), bean.getUserId(), loginWay, bean.isBlankPassword());
                    // The result is cleared before `exitLogin`, so a redelivered value
                    // cannot save the login twice.
                    loginActivity.getViewModel().loginResult.setValue(null);
                    loginActivity.exitLogin();
                }
                return result;
            }
            default: {
                String str = (String) obj;
                // The invite code is kept as the "invite_code" extra on the activity's own intent,
                // where later reads of getIntent find it.
                loginActivity.getIntent().putExtra("invite_code", str);
                return result;
            }
        }
    }
}
