/*
 * Handles the reset-password screen's clicks, with the action set at construction choosing the
 * behavior: go back, toggle visibility of the new or the confirm field, or submit. Submitting
 * reads both fields, checks the length, requires at least one letter and one digit, and requires
 * the two entries to match. The first rule that fails shows a toast. When all rules pass, the new
 * password and the activity's stored code go to UserViewModel as an email-based or a direct change
 * request, chosen by an intent flag. Every click is then reported to the analytics helper.
 */
package app.ui.callbacks;

import com.talvatro.erwofm.R;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.talvatro.erwofm.network.param.ChangePasswordParam;
import com.talvatro.erwofm.network.param.UpdatePasswordByEmailParam;
import com.talvatro.erwofm.ui.activity.ResetPasswordActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import app.api.requests.AccountCallback;
import app.api.requests.ApiRequestCall;
import app.api.requests.LoginCallback;
import app.api.requests.UserViewModel;
import app.api.requests.VisibilityScope;
import app.bookshelf.NovelUtilKt;
import app.math.AppHelper;
import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

public final class PasswordResetClickListener implements android.view.View.OnClickListener {
   /**
    * 0 finishes the screen, 1 toggles the new-password field, 2 toggles the confirm field, and
    * anything else submits.
    */
   public final int action;
   public final ResetPasswordActivity activity;

   public PasswordResetClickListener(ResetPasswordActivity activity, int action) {
      this.action = action;
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      ResetPasswordActivity activity = this.activity;
      EditText editText;
      ImageView imageView;
      switch(this.action) {
      case 0:
         Intrinsics.checkNotNullParameter(activity, "this$0");
         activity.finish();
         break;
      case 1:
         Intrinsics.checkNotNullParameter(activity, "this$0");
         editText = (EditText) activity.binding.targets;
         Intrinsics.checkNotNullExpressionValue(editText, "etNewPassword");
         imageView = (ImageView) activity.binding.firstDetector;
         Intrinsics.checkNotNullExpressionValue(imageView, "ivTogglePassword");
         // The final flag is true here for the new-password field and false in case 2 for the
         // confirm field.
         activity.togglePasswordVisibility(editText, imageView, true);
         break;
      case 2:
         Intrinsics.checkNotNullParameter(activity, "this$0");
         editText = (EditText) activity.binding.disabledCheck;
         Intrinsics.checkNotNullExpressionValue(editText, "etConfirmPassword");
         imageView = (ImageView) activity.binding.secondDetector;
         Intrinsics.checkNotNullExpressionValue(imageView, "ivToggleConfirmPassword");
         activity.togglePasswordVisibility(editText, imageView, false);
         break;
      default:
         Intrinsics.checkNotNullParameter(activity, "this$0");
         Editable newText = ((EditText) activity.binding.targets).getText();
         String confirmPassword = "";
         String newPassword;
         // Null field text is read as an empty string, which then fails the length check.
         if (newText != null) {
            newPassword = newText.toString();
         } else {
            newPassword = null;
         }

         if (newPassword == null) {
            newPassword = "";
         }

         Editable confirmText = ((EditText) activity.binding.disabledCheck).getText();
         if (confirmText != null) {
            confirmPassword = confirmText.toString();
         }

         boolean hasLetter;
         boolean hasDigit;
         // Accepted lengths run from 8 to 30 characters inclusive; for example, 7 or 31 characters
         // show the rule toast and stop.
         if (8 <= newPassword.length() && newPassword.length() < 31) {
            int length = newPassword.length();
            int index = 0;

            // Scans for the first letter; hasLetter ends true only if one is found.
            // Character.isLetter accepts letters from any script, not only ASCII.
            while(true) {
               hasLetter = false;
               if (index < length) {
                  hasLetter = Character.isLetter(newPassword.charAt(index));
                  if (!hasLetter) {
                     ++index;
                     continue;
                  }
               }
               break;
            }
            length = newPassword.length();
            index = 0;

            // Runs the same scan for a digit; Character.isDigit also counts non-ASCII digits.
            while(true) {
               hasDigit = false;
               if (index < length) {
                  hasDigit = Character.isDigit(newPassword.charAt(index));
                  if (!hasDigit) {
                     ++index;
                     continue;
                  }
               }
               break;
            }
         } else {
            String ruleMessage = activity.getString(R.string.error_password_rule);
            Intrinsics.checkNotNullExpressionValue(ruleMessage, "getString(...)");
            NovelUtilKt.showToast(ruleMessage);
            break;
         }

         // "abcdefgh" has no digit and "12345678" has no letter, so both show the rule toast,
         // while "abcd1234" passes.
         if (hasDigit && hasLetter) {
            // The comparison is exact and case-sensitive with no trimming, so a trailing space in
            // one field counts as a mismatch.
            if (!newPassword.equals(confirmPassword)) {
               String mismatchMessage = activity.getString(R.string.error_password_mismatch);
               Intrinsics.checkNotNullExpressionValue(mismatchMessage, "getString(...)");
               NovelUtilKt.showToast(mismatchMessage);
            } else {
               // The extra defaults to false, so without it the direct change request is sent.
               boolean emailMode = activity.getIntent().getBooleanExtra("email_mode", false);
               VisibilityScope scope = VisibilityScope.Global;
               Lazy viewModelLazy = activity.getViewModelLazy();
               // Email mode pairs an UpdatePasswordByEmailParam with LoginCallback handlers, while
               // the other branch pairs a ChangePasswordParam with AccountCallback handlers. Both
               // launch on the same view model in the global scope.
               if (emailMode) {
                  UserViewModel viewModel = (UserViewModel)viewModelLazy.getValue();
                  UpdatePasswordByEmailParam param = new UpdatePasswordByEmailParam(newPassword, activity.smsCode);
                  AppHelper.launchRequest(viewModel, new ApiRequestCall(param, null, 7), new LoginCallback(viewModel, 2),
                        new LoginCallback(viewModel, 3), scope, null, 16);
               } else {
                  UserViewModel viewModel = (UserViewModel)viewModelLazy.getValue();
                  ChangePasswordParam param = new ChangePasswordParam(newPassword, activity.smsCode);
                  AppHelper.launchRequest(viewModel, new ApiRequestCall(param, null, 3), new AccountCallback(viewModel, 0),
                        new AccountCallback(viewModel, 1), scope, null, 16);
               }
            }
         } else {
            String ruleMessage = activity.getString(R.string.error_password_rule);
            Intrinsics.checkNotNullExpressionValue(ruleMessage, "getString(...)");
            NovelUtilKt.showToast(ruleMessage);
         }
      }

      // Tracking runs after every branch, including those stopped by a failed check, because their
      // break only leaves the switch.
      SensorsDataAutoTrackHelper.trackViewOnClick(view);
   }
}
