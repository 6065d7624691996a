/*
 * Handles the two buttons of the support discard dialog by action code. Code 0 opens the support
 * screen in list mode and then finishes the current one, while any other code only finishes it.
 * Both branches then report the dialog click to analytics.
 */
package app.ui.callbacks;

import android.content.DialogInterface;

import com.talvatro.erwofm.ui.activity.SupportActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class SupportDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * The support screen's dialog passes 0 for its keep-editing button and 1 for its discard
     * button.
     */
    public final int action;
    public final SupportActivity activity;

    public SupportDialogClickListener(SupportActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        SupportActivity supportActivity = this.activity;
        switch (this.action) {
            case 0:
                int initial = SupportActivity.initialState;
                // The list screen is started before this one finishes, with 0L and null as the
                // remaining arguments.
                SupportActivity.open(supportActivity, "list", 0L, null);
                supportActivity.finish();
                SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i);
                break;
            default:
                supportActivity.finish();
                SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i);
                break;
        }
    }
}
