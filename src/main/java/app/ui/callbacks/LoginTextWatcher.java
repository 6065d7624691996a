/*
 * Reacts to edits in login fields, with the mode fixed at construction naming the field: 0 for the
 * phone field, 1 for the password field and any other value for the verification code field. Only
 * afterTextChanged does work. Each edit resets formSupport, clears the view model's errorMessage,
 * resizes the edited field's text and re-evaluates the submit button. The phone branch also
 * refreshes the code button, which the other two branches leave alone.
 */
package app.ui.callbacks;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import app.cache.Editor;

import com.talvatro.erwofm.ui.activity.LoginActivity;

import databinding.LoginBinding;

import kotlin.jvm.internal.Intrinsics;

public final class LoginTextWatcher implements TextWatcher {
    public final LoginActivity activity;
    /**
     * Selects which field's branch afterTextChanged runs.
     */
    public final int mode;

    public LoginTextWatcher(LoginActivity loginActivity, int i10) {
        this.mode = i10;
        this.activity = loginActivity;
    }

    private final void placeholderOne(int start, int before, int count, CharSequence s10) {
    }

    private final void placeholderThree(int start, int before, int count, CharSequence s10) {
    }

    private final void placeholderFour(int start, int before, int count, CharSequence s10) {
    }

    private final void placeholderTwo(int start, int before, int count, CharSequence s10) {
    }

    private final void placeholderFive(int start, int before, int count, CharSequence s10) {
    }

    private final void placeholderSix(int start, int before, int count, CharSequence s10) {
    }

    @Override
    public void afterTextChanged(Editable p02) {
        switch (this.mode) {
            case 0: {
                LoginActivity loginActivity = this.activity;
                Editor editor = loginActivity.formSupport;
                if (editor == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("formSupport");
                    throw null;
                }
                // Unlike the other branches this resets formSupport by hand, setting done to false
                // and emptying the written view instead of calling reset.
                editor.done = false;
                ((TextView) editor.written).setText("");
                // Clearing errorMessage drops the previous error as soon as the user starts
                // editing.
                loginActivity.getViewModel().errorMessage.setValue(null);
                LoginBinding loginBinding = loginActivity.binding;
                if (loginBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                EditText etPhone = (EditText) loginBinding.etPhone;
                // adjustTextSize gets the field that changed, so each watcher resizes only its own
                // field.
                loginActivity.adjustTextSize(etPhone);
                loginActivity.updateSubmitButton();
                // The code button is recomputed after the submit button, and only from this
                // branch; edits to the password or code leave it as it was.
                loginActivity.updateCodeButton();
                return;
            }
            case 1: {
                LoginActivity loginActivity = this.activity;
                Editor editor = loginActivity.formSupport;
                if (editor == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("formSupport");
                    throw null;
                }
                // The password and code branches use reset, not the manual clearing of the phone
                // branch.
                editor.reset();
                loginActivity.getViewModel().errorMessage.setValue(null);
                LoginBinding loginBinding = loginActivity.binding;
                if (loginBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                EditText etPassword = (EditText) loginBinding.etPassword;
                loginActivity.adjustTextSize(etPassword);
                loginActivity.updateSubmitButton();
                return;
            }
            default: {
                LoginActivity loginActivity = this.activity;
                Editor editor = loginActivity.formSupport;
                if (editor == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("formSupport");
                    throw null;
                }
                editor.reset();
                loginActivity.getViewModel().errorMessage.setValue(null);
                LoginBinding loginBinding = loginActivity.binding;
                if (loginBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                EditText etVerificationCode = (EditText) loginBinding.etVerificationCode;
                // The code field is resized like the others; the code button is not refreshed from
                // here.
                loginActivity.adjustTextSize(etVerificationCode);
                loginActivity.updateSubmitButton();
                return;
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i10, int i11, int i12) {
        int i13 = this.mode;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i10, int i11, int i12) {
        int i13 = this.mode;
    }
}
