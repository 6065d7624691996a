/*
 * Handles the three choices of DiscoverPublishImageSourcePopup. Ids 0 and 1 close the popup
 * through dismissWith and pass it a PublishSourceTask, so the chosen callback is left to that
 * task. Any other id only dismisses the popup. Every branch records the click with the analytics
 * tracker.
 */
package app.ui.handlers;

import android.view.View;

import com.talvatro.erwofm.ui.popup.DiscoverPublishImageSourcePopup;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import kotlin.jvm.internal.Intrinsics;

public final class PublishSourceClickListener implements View.OnClickListener {
    public final int actionId;
    public final DiscoverPublishImageSourcePopup popup;

    public PublishSourceClickListener(DiscoverPublishImageSourcePopup discoverPublishImageSourcePopup, int i) {
        this.actionId = i;
        this.popup = discoverPublishImageSourcePopup;
    }

    @Override
    public final void onClick(View view) {
        DiscoverPublishImageSourcePopup discoverPublishImageSourcePopup = this.popup;
        switch (actionId) {
            case 0:
                Intrinsics.checkNotNullParameter(discoverPublishImageSourcePopup, "this$0");
                // Id 0 maps to task code 1, which PublishSourceTask runs as onCameraClick.
                discoverPublishImageSourcePopup.dismissWith(new PublishSourceTask(discoverPublishImageSourcePopup, 1));
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 1:
                Intrinsics.checkNotNullParameter(discoverPublishImageSourcePopup, "this$0");
                // Id 1 maps to task code 0, which PublishSourceTask runs as onAlbumClick.
                discoverPublishImageSourcePopup.dismissWith(new PublishSourceTask(discoverPublishImageSourcePopup, 0));
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            default:
                Intrinsics.checkNotNullParameter(discoverPublishImageSourcePopup, "this$0");
                // A plain dismiss invokes neither onCameraClick nor onAlbumClick.
                discoverPublishImageSourcePopup.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }
}
