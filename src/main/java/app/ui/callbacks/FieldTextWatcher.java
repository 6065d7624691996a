/*
 * Reacts to edits in two ways, chosen by mode. Modes 0 and 1 reset the verification-code state on
 * the forget-password or register screen. Other modes show a clear button and a character counter.
 * The same two fields hold different types per mode, so the creator must pass the pairing that
 * mode expects, or the casts throw ClassCastException.
 */
package app.ui.callbacks;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvatro.erwofm.ui.activity.ForgetPasswordActivity;
import com.talvatro.erwofm.ui.activity.RegisterActivity;
import app.cache.Editor;
import app.comment.CountdownController;
import kotlin.jvm.functions.Function0;

public final class FieldTextWatcher implements TextWatcher {
  public final int mode;

  /**
   * Holds a Function0 in modes 0 and 1, and the clear-button ImageView in other modes.
   */
  public final Object target;

  /**
   * Holds the owning activity in modes 0 and 1, and the counter TextView in other modes.
   */
  public final KeyEvent.Callback context;

  public FieldTextWatcher(Object target, KeyEvent.Callback context, int mode) {
    this.mode = mode;
    this.target = target;
    this.context = context;
  }

  private void reactToChangeA(int start, int before, int count, CharSequence text) {}

  private void reactToChangeB(int start, int before, int count, CharSequence text) {}

  private void reactToChangeC(int start, int before, int count, CharSequence text) {}

  private void reactToChangeD(int start, int before, int count, CharSequence text) {}

  private void reactToChangeE(int start, int before, int count, CharSequence text) {}

  private void reactToChangeF(int start, int before, int count, CharSequence text) {}

  @Override
  public final void afterTextChanged(Editable s) {
    switch (mode) {
      case 0: {
        ((Function0) target).invoke();
        ForgetPasswordActivity activity = (ForgetPasswordActivity) context;
        Editor formSupport = activity.formSupport;
        formSupport.done = false;
        ((TextView) formSupport.written).setText("");
        CountdownController codes = activity.codes;
        codes.refreshCountdown();
        return;
      }
      case 1: {
        ((Function0) target).invoke();
        RegisterActivity activity = (RegisterActivity) context;
        Editor formSupport = activity.formSupport;
        formSupport.done = false;
        ((TextView) formSupport.written).setText("");
        CountdownController codes = activity.verificationCodeSender;
        codes.refreshCountdown();
        return;
      }
      default: {
        View clearButton = (ImageView) target;
        // An empty or null text hides the button with GONE (8). Unlike the blank check in the
        // counter watcher, spaces count as content here.
        clearButton.setVisibility(s != null && s.length() != 0 ? 0 : 8);
        // For example, "abc" shows "3/16"; a null text shows "0/16".
        String counter = new StringBuilder().append(s != null ? s.length() : 0).append("/16").toString();
        ((TextView) context).setText(counter);
        return;
      }
    }
  }

  @Override
  public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    int mode = this.mode;
  }

  @Override
  public final void onTextChanged(CharSequence s, int start, int before, int count) {
    int mode = this.mode;
  }
}
