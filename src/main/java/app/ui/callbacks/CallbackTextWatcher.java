/*
 * Watches a text field and runs a no-argument callback once after every edit. The mode is stored,
 * but every branch of afterTextChanged makes the same call, and the before- and during-change
 * hooks do nothing.
 */
package app.ui.callbacks;

import android.text.Editable;
import android.text.TextWatcher;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CallbackTextWatcher implements TextWatcher {
  public final int mode;

  public final Function0 callback;

  /**
   * The lambda passed in must also implement Function0, or the cast here throws ClassCastException
   * when the watcher is built.
   */
  public CallbackTextWatcher(Lambda callback, int mode) {
    this.mode = mode;
    this.callback = (Function0) callback;
  }

  private void reactToChangeA(int start, int before, int count, CharSequence text) {}

  private void reactToChangeB(int start, int before, int count, CharSequence text) {}

  private void reactToChangeC(int start, int before, int count, CharSequence text) {}

  private void reactToChangeD(int start, int before, int count, CharSequence text) {}

  private void reactToChangeE(int start, int before, int count, CharSequence text) {}

  private void reactToChangeF(int start, int before, int count, CharSequence text) {}

  private void reactToChangeG(int start, int before, int count, CharSequence text) {}

  private void reactToChangeH(int start, int before, int count, CharSequence text) {}

  private void reactToChangeI(int start, int before, int count, CharSequence text) {}

  private void reactToChangeJ(int start, int before, int count, CharSequence text) {}

  @Override
  public final void afterTextChanged(Editable s) {
    // Modes 0 to 3 and any other value all invoke the callback exactly once, so the mode never
    // changes the outcome.
    switch (mode) {
      case 0:
        callback.invoke();
        return;
      case 1:
        callback.invoke();
        return;
      case 2:
        callback.invoke();
        return;
      case 3:
        callback.invoke();
        return;
      default:
        callback.invoke();
        return;
    }
  }

  /**
   * Nothing happens before or during a change; only afterTextChanged reacts.
   */
  @Override
  public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    int mode = this.mode;
  }

  @Override
  public final void onTextChanged(CharSequence s, int start, int before, int count) {
    int mode = this.mode;
  }
}
