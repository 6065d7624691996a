/*
 * Watches the reset-password text fields and asks the activity to recompute its button state after
 * each edit. Both modes behave the same, and the hooks before and during a change do nothing.
 */
package app.ui.callbacks;

import android.text.Editable;
import android.text.TextWatcher;

import com.talvatro.erwofm.ui.activity.ResetPasswordActivity;

public final class ResetPasswordTextWatcher implements TextWatcher {
   /**
    * Both values of mode lead to the same call, so mode does not change behavior.
    */
   public final int mode;
   public final ResetPasswordActivity activity;

   public ResetPasswordTextWatcher(ResetPasswordActivity activity, int mode) {
      this.mode = mode;
      this.activity = activity;
   }

   private final void ignoreChangeA(int start, int before, int count, CharSequence text) {
   }

   private final void ignoreChangeB(int start, int before, int count, CharSequence text) {
   }

   private final void ignoreChangeC(int start, int before, int count, CharSequence text) {
   }

   private final void ignoreChangeD(int start, int before, int count, CharSequence text) {
   }

   @Override
   public void afterTextChanged(Editable editable) {
      ResetPasswordActivity activity = this.activity;
      switch(this.mode) {
      case 0:
         activity.updateButtonState();
         break;
      default:
         activity.updateButtonState();
      }
   }

   @Override
   public void beforeTextChanged(CharSequence text, int start, int count, int after) {
   }

   @Override
   public void onTextChanged(CharSequence text, int start, int before, int count) {
   }
}
