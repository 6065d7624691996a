/*
 * Handles clicks in LoginSetPwdDialog. Id 0 toggles the visibility of the password field together
 * with its icon, and id 1 does the same for the repeat field. Any other id passes the click and
 * its view to the dialog's static onSubmitClick. Both toggle branches need their field and icon to
 * be set, and both record the click with the analytics tracker.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.talvatro.erwofm.ui.popup.LoginSetPwdDialog;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import kotlin.jvm.internal.Intrinsics;

public final class PasswordToggleClickListener implements View.OnClickListener {
    public final int actionId;
    public final LoginSetPwdDialog dialog;

    public PasswordToggleClickListener(LoginSetPwdDialog dialog, int actionId) {
        this.actionId = actionId;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        LoginSetPwdDialog dialog = this.dialog;
        switch (actionId) {
            case 0:
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                EditText etPwd = dialog.pwdInput;
                if (etPwd == null) {
                    // If the field is not set before a click, UninitializedPropertyAccessException
                    // is thrown naming it, and nothing is toggled or tracked.
                    Intrinsics.throwUninitializedPropertyAccessException("etPwd");
                    throw null;
                }

                ImageView iv = dialog.togglePwdIcon;
                // The icon is checked after the field, so when both are missing the error names
                // the field.
                if (iv == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("ivTogglePassword");
                    throw null;
                }
                
                // Passes true here and false in the repeat-field branch; that flag is the only
                // difference between the two calls.
                dialog.togglePasswordVisibility(etPwd, iv, true);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 1:
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                EditText etRePwd = dialog.rePwdInput;
                if (etRePwd == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("etRePwd");
                    throw null;
                }

                ImageView iv2 = dialog.toggleRePwdIcon;
                if (iv2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("ivToggleRePassword");
                    throw null;
                }
                
                // The same toggle is applied to the repeat field and its own icon, independently
                // of the main field.
                dialog.togglePasswordVisibility(etRePwd, iv2, false);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            default:
                // Submit does no null check and no tracking in this listener; onSubmitClick
                // receives the clicked view.
                LoginSetPwdDialog.onSubmitClick(dialog, view);
        }
      
    }
}
