/*
 * Click handler for the logout confirmation dialog: kind 0 just closes it, and any other kind
 * closes it and then runs a ReflowTask built with code 27 and the dialog. Both paths record the
 * click afterwards.
 */
package app.ui.handlers;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import core.ReflowTask;

import com.talvatro.erwofm.ui.popup.SettingsLogoutConfirmDialog;
import com.lxj.xpopup.core.BasePopupView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class LogoutConfirmClickListener implements View.OnClickListener {
    public final int kind;
    public final SettingsLogoutConfirmDialog dialog;

    public LogoutConfirmClickListener(SettingsLogoutConfirmDialog settingsLogoutConfirmDialog, int i) {
        this.kind = i;
        this.dialog = settingsLogoutConfirmDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BasePopupView basePopupView = this.dialog;
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(basePopupView, "this$0");
                basePopupView.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            default:
                Intrinsics.checkNotNullParameter(basePopupView, "this$0");
                // dismissWith runs the task after the dismiss finishes, so its work happens once
                // the dialog is gone.
                basePopupView.dismissWith(new ReflowTask(27, basePopupView));
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
        }
    }
}
