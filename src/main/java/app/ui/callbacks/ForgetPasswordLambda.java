/*
 * Gives one-argument callbacks that apply an observed value to the forget-password activity, with
 * the behavior chosen by mode. Mode 0 shows a message, mode 1 recomputes captchaPassed, mode 2
 * closes the screen after a successful reset, and other modes store the captcha result and lock or
 * unlock the phone field. Boolean values must be non-null, since they are unboxed directly.
 */
package app.ui.callbacks;

import com.talvatro.erwofm.R;
import android.widget.EditText;

import com.talvatro.erwofm.ui.activity.ForgetPasswordActivity;
import app.bookshelf.NovelUtilKt;
import app.cache.Editor;
import app.databinding.ActivityForgetPasswordBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ForgetPasswordLambda extends Lambda implements Function1 {
  public final int mode;

  public final ForgetPasswordActivity activity;

  public ForgetPasswordLambda(ForgetPasswordActivity activity, int mode) {
    super(1);
    this.mode = mode;
    this.activity = activity;
  }

  @Override
  public final Object invoke(Object callback) {
    boolean bool1 = true;
    Unit unitResult = Unit.INSTANCE;
    ForgetPasswordActivity activity = this.activity;
    switch (mode) {
      case 0: {
        String message = (String) callback;
        // Null messages are ignored and nothing is shown.
        if (message != null) {
          Editor formSupport = activity.formSupport;
          formSupport.show(message);
        }
        return unitResult;
      }
      case 1: {
        Boolean bool = (Boolean) callback;
        // captchaPassed ends false only when the value is false and the view model has no
        // userName. For example, false with a userName present still yields true.
        if (!bool) {
          if (activity.getViewModel().userName == null) {
            bool1 = false;
          }
        }
        activity.captchaPassed = bool1;
        activity.updateSubmitState();
        return unitResult;
      }
      case 2: {
        Boolean bool = (Boolean) callback;
        // A false result leaves the screen open without a toast.
        if (bool) {
          String str1 = activity.getString(R.string.toast_password_reset);
          NovelUtilKt.showToast(str1);
          activity.finish();
        }
        return unitResult;
      }
      default: {
        // The stored result also sets the phone field: true disables it and false enables it
        // again. The submit state is then recomputed from the new flag.
        boolean bool2 = activity.captchaPassed = (Boolean) callback;
        ActivityForgetPasswordBinding binding = activity.binding;
        ((EditText) binding.etPhone).setEnabled(!bool2);
        activity.updateSubmitState();
        return unitResult;
      }
    }
  }
}
