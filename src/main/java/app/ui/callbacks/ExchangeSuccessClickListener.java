/*
 * Handles clicks on the exchange-success screen by an action code. Codes 0 and 1 both close the
 * screen, while any other code opens the exchange history screen without finishing this one. Every
 * branch then records the click with the analytics tracker.
 */
package app.ui.callbacks;

import android.content.Intent;
import android.view.View;

import com.talvatro.erwofm.ui.activity.ExchangeHistoryActivity;
import com.talvatro.erwofm.ui.activity.ExchangeSuccessActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class ExchangeSuccessClickListener implements View.OnClickListener {
    public final int action;
    public final ExchangeSuccessActivity activity;

    public ExchangeSuccessClickListener(ExchangeSuccessActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ExchangeSuccessActivity exchangeSuccessActivity = this.activity;
        switch (this.action) {
            case 0:
                exchangeSuccessActivity.finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                break;
            case 1:
                exchangeSuccessActivity.finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                break;
            default:
                // The success activity is not finished here, so it stays behind the history
                // screen.
                exchangeSuccessActivity.startActivity(new Intent(exchangeSuccessActivity, ExchangeHistoryActivity.class));
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                break;
        }
    }
}
