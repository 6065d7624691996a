/*
 * Handles clicks on SettingsActivity rows, with the branch chosen by the index given at
 * construction. 0 closes the screen, 1 opens profile editing, 2 starts password reset, 3 and 4
 * open agreement pages, 5 asks for logout confirmation in an AlertDialog, 6 shows a confirmation
 * popup or the login screen, and any other value opens BindEmailActivity. Follow-up work is handed
 * to ReaderDialogClickListener and SettingsViewModelInit, each built from the activity and an
 * index. Every click is tracked afterwards.
 */
package app.ui.callbacks;

import android.content.Intent;
import android.view.View;

import app.bookshelf.NovelUtilKt;
import app.bookshelf.SessionManager;
import com.talvatro.erwofm.R;
import com.talvatro.erwofm.ui.activity.AgreementWebActivity;
import com.talvatro.erwofm.ui.activity.BindEmailActivity;
import com.talvatro.erwofm.ui.activity.EditProfileActivity;
import com.talvatro.erwofm.ui.activity.ResetPasswordVerifyActivity;
import com.talvatro.erwofm.ui.activity.SettingsActivity;
import com.talvatro.erwofm.ui.popup.SettingsLogoutConfirmDialog;
import com.lxj.xpopup.core.BasePopupView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import androidx.appcompat.app.AlertDialog;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import com.lxj.xpopup.core.PopupInfo;

public final class SettingsClickListener implements View.OnClickListener {
   public final int action;

   public final SettingsActivity activity;

   public SettingsClickListener(SettingsActivity settingsActivity, int i) {
      this.action = i;
      this.activity = settingsActivity;
   }

   @Override
   public final void onClick(View view) {
         int i = this.action;
      SettingsActivity activity = this.activity;
      switch (i) {
         case 0: {
            Intrinsics.checkNotNullParameter(activity, "this$0");
            activity.finish();
            break;
         }
         case 1: {
            Intrinsics.checkNotNullParameter(activity, "this$0");
            // Logged-out users get no response from this row.
            if (SessionManager.instance.isLoggedIn()) {
               activity.startActivity(new Intent(activity, EditProfileActivity.class));
            }
            break;
         }
         case 2: {
            Intrinsics.checkNotNullParameter(activity, "this$0");
            // cachedAccount and cachedToken hold the trimmed mobile number and e-mail that
            // UserInfoCallback stores. When both are blank there is nothing to verify against, so
            // a toast is shown instead.
            if (StringsKt.isBlank(activity.cachedAccount) && StringsKt.isBlank(activity.cachedToken)) {
               String message = activity.getString(R.string.setting_mobile_email_required);
               Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
               NovelUtilKt.showToast(message);
            } else {
               Intent intent = new Intent(activity, ResetPasswordVerifyActivity.class);
               intent.putExtra("mobile", activity.cachedAccount);
               // The e-mail is only passed when no mobile number is bound
               String email = activity.cachedToken;
               // For example, with a mobile number and an e-mail both bound, the e-mail extra is
               // sent as "", so the verify screen only sees the mobile number.
               if (!StringsKt.isBlank(activity.cachedAccount)) {
                  email = "";
               }
               intent.putExtra("email", email);
               Intrinsics.checkNotNullExpressionValue(intent, "putExtra(...)");
               // Started through the activity's resultLauncher instead of startActivity, so the
               // activity's launcher callback receives the result.
               activity.resultLauncher.launch(intent);
            }
            break;
         }
         case 3: {
            Intrinsics.checkNotNullParameter(activity, "this$0");
            // The two agreement rows differ only in the config_key extra passed to
            // AgreementWebActivity.
            activity.startActivity(new Intent(activity, AgreementWebActivity.class).putExtra("config_key", "agreement_user"));
            break;
         }
         case 4: {
            Intrinsics.checkNotNullParameter(activity, "this$0");
            activity.startActivity(new Intent(activity, AgreementWebActivity.class).putExtra("config_key", "agreement_privacy"));
            break;
         }
         case 5: {
            Intrinsics.checkNotNullParameter(activity, "this$0");
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(R.string.setting_logout);
            builder.setMessage(R.string.setting_logout_confirm);
            // Confirm hands the work to ReaderDialogClickListener with index 3. Cancel has no
            // listener, so it only closes the dialog.
            builder.setPositiveButton(R.string.settings_confirm, new ReaderDialogClickListener(activity, 3));
            builder.setNegativeButton(R.string.btn_cancel, null);
            builder.show();
            break;
         }
         case 6: {
            Intrinsics.checkNotNullParameter(activity, "this$0");
            if (SessionManager.instance.isLoggedIn()) {
               SettingsViewModelInit init = new SettingsViewModelInit(activity, 0);
               // Back dismisses the popup but an outside touch does not. There is no shadow, no
               // soft keyboard, and dragging is on. The view is destroyed on dismiss.
               PopupInfo config = new PopupInfo();
               config.isDismissOnBackPressed = Boolean.TRUE;
               Boolean falseValue = Boolean.FALSE;
               config.atView = null;
               config.autoOpenSoftInput = falseValue;
               config.isDestroyOnDismiss = true;
               config.enableDrag = true;
               config.isViewMode = false;
               config.hasShadowBg = falseValue;
               config.isDismissOnTouchOutside = falseValue;
               BasePopupView dialog = new SettingsLogoutConfirmDialog(activity, init);
               // Assigned before show so the popup opens with these settings.
               dialog.popupInfo = config;
               dialog.show();
            }
             else {
               // Logged-out users are sent to the login screen with the logout title and the
               // confirm-back message instead of the popup.
               activity.startActivity(SessionManager.buildLoginIntent(SessionManager.instance, activity, false, false, false, activity.getString(R.string.login_popup_logout_title), activity.getString(R.string.login_popup_confirm_back_message), 14));
            }
            break;
         }
         default: {
            Intrinsics.checkNotNullParameter(activity, "this$0");
            activity.startActivity(new Intent(activity, BindEmailActivity.class));
            break;
         }
      }
         SensorsDataAutoTrackHelper.trackViewOnClick(view);
   }
}
