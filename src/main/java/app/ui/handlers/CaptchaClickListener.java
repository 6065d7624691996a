/*
 * Click handler for the captcha dialog's buttons: kind 0 closes the dialog, and any other kind
 * reloads the captcha through loadCaptcha. Each path records the click with
 * SensorsDataAutoTrackHelper after acting.
 */
package app.ui.handlers;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import com.talvatro.erwofm.ui.popup.CaptchaShowDialog;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class CaptchaClickListener implements View.OnClickListener {
    public final int kind;
    public final CaptchaShowDialog dialog;

    public CaptchaClickListener(CaptchaShowDialog captchaShowDialog, int i) {
        this.kind = i;
        this.dialog = captchaShowDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CaptchaShowDialog captchaShowDialog = this.dialog;
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(captchaShowDialog, "this$0");
                captchaShowDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            default:
                Intrinsics.checkNotNullParameter(captchaShowDialog, "this$0");
                // Every kind other than 0 reloads, so this listener tells only two buttons apart.
                captchaShowDialog.loadCaptcha();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
        }
    }
}
