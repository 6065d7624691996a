/*
 * Handles the pay-success screen's buttons. Kinds 0 and 1 both finish the screen with result -1,
 * which is Activity.RESULT_OK, and any other kind opens the transaction list. The list is started
 * through the activity's resultLauncher with the page source and, when present, the series id as
 * extras. Every click is tracked after its action.
 */
package app.ui.callbacks;

import android.content.Intent;
import android.view.View;

import com.talvatro.erwofm.ui.activity.OpenVipPaySuccessActivity;
import com.talvatro.erwofm.ui.activity.OpenVipTransactionListActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;


public final class OpenVipPaySuccessClickListener implements View.OnClickListener {

    // Selects which button handler this instance runs.
    public final int kind;
    public final OpenVipPaySuccessActivity activity;

    public OpenVipPaySuccessClickListener(OpenVipPaySuccessActivity openVipPaySuccessActivity, int kind) {
        this.kind = kind;
        this.activity = openVipPaySuccessActivity;
    }

    @Override
    public final void onClick(View view) {
        OpenVipPaySuccessActivity openVipPaySuccessActivity = this.activity;
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(openVipPaySuccessActivity, "this$0");
                // setResult has to come before finish for the result to reach the caller.
                openVipPaySuccessActivity.setResult(-1);
                openVipPaySuccessActivity.finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 1:
                Intrinsics.checkNotNullParameter(openVipPaySuccessActivity, "this$0");
                openVipPaySuccessActivity.setResult(-1);
                openVipPaySuccessActivity.finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            default:
                Intrinsics.checkNotNullParameter(openVipPaySuccessActivity, "this$0");
                // The source is cast to String and then checked, so a null source throws before
                // the intent is built.
                String str = (String) openVipPaySuccessActivity.getPageSource();
                String str2 = openVipPaySuccessActivity.getSeriesId();
                Intrinsics.checkNotNullParameter(str, "source");
                Intent intent = new Intent(openVipPaySuccessActivity, (Class<?>) OpenVipTransactionListActivity.class);
                intent.putExtra("extra_open_vip_source", str);
                // A null or blank series id is left out of the intent, so the list gets no series
                // extra rather than an empty one.
                if (str2 != null && !StringsKt.isBlank(str2)) {
                    intent.putExtra("extra_open_vip_series_id", str2);
                }
                // Launched through resultLauncher so that the list's result is delivered back to
                // this activity.
                openVipPaySuccessActivity.resultLauncher.launch(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
        }
    }
}
