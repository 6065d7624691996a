/*
 * Keeps LoginSetPwdDialog's button state in step with its password fields. After any edit,
 * whatever the index, it calls updateButtonState; the before-change and on-change callbacks do
 * nothing.
 */
package app.ui.handlers;

import android.text.Editable;
import android.text.TextWatcher;

import com.talvatro.erwofm.ui.popup.LoginSetPwdDialog;

public final class PasswordTextWatcher implements TextWatcher {
    /**
     * Tells the watched fields apart, though no callback behaves differently by it.
     */
    public final int index;
    public final LoginSetPwdDialog dialog;

    public PasswordTextWatcher(LoginSetPwdDialog dialog, int i) {
        this.index = i;
        this.dialog = dialog;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        LoginSetPwdDialog dialog = this.dialog;
        switch (index) {
            case 0:
                // This runs after the Editable has changed, so updateButtonState sees the new
                // text.
                dialog.updateButtonState();
                return;
            default:
                dialog.updateButtonState();
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        switch (index) {
            case 0:
            case 1:
            default:
                return;
        }
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        switch (index) {
            case 0:
            case 1:
            default:
                return;
        }
    }
}
