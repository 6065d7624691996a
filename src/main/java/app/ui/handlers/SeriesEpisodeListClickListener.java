/*
 * Click handler for the series episode list popup: kind 0 closes it and records the click, and any
 * other kind hands the clicked view to the popup's static toggleExpand.
 */
package app.ui.handlers;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import com.talvatro.erwofm.ui.popup.SeriesEpisodeListPopup;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class SeriesEpisodeListClickListener implements View.OnClickListener {
    public final int kind;
    public final SeriesEpisodeListPopup popup;

    public SeriesEpisodeListClickListener(SeriesEpisodeListPopup seriesEpisodeListPopup, int i) {
        this.kind = i;
        this.popup = seriesEpisodeListPopup;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SeriesEpisodeListPopup seriesEpisodeListPopup = this.popup;
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(seriesEpisodeListPopup, "this$0");
                seriesEpisodeListPopup.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            default:
                // The clicked view is passed on so toggleExpand acts on that view; click tracking
                // is not called on this path.
                SeriesEpisodeListPopup.toggleExpand(seriesEpisodeListPopup, view);
                return;
        }
    }
}
