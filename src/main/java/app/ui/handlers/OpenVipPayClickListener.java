/*
 * Dispatches three clicks on OpenVipPayDialog by actionId. Id 0 dismisses the dialog, id 1 calls
 * onSubmitClick, and any other id asks the dialog's recharge view model to fetch payment channels.
 */
package app.ui.handlers;

import android.view.View;

import com.talvatro.erwofm.ui.popup.OpenVipPayDialog;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import kotlin.jvm.internal.Intrinsics;

public final class OpenVipPayClickListener implements View.OnClickListener {
    public final int actionId;
    public final OpenVipPayDialog dialog;

    public OpenVipPayClickListener(OpenVipPayDialog dialog, int i) {
        this.actionId = i;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        OpenVipPayDialog dialog = this.dialog;
        switch (actionId) {
            case 0:
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 1:
                // This branch makes no analytics call in this listener and returns straight after
                // the dialog call.
                dialog.onSubmitClick();
                return;
            default:
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                // The fetch is started again on every click of this view.
                dialog.getRechargeViewModel().fetchPaymentChannels();
                // The click is tracked after the fetch request is started.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }
}
