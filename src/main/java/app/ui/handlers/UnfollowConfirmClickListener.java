/*
 * Handles the two buttons of DiscoverUnfollowConfirmPopup. Id 1 only dismisses the popup. Every
 * other id, 0 included, closes the popup through dismissWith and passes it a ReflowTask built from
 * the popup, so that task's work is tied to the dismissal.
 */
package app.ui.handlers;

import android.view.View;

import com.talvatro.erwofm.ui.popup.DiscoverUnfollowConfirmPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import core.ReflowTask;
import kotlin.jvm.internal.Intrinsics;

/**
 * actionId 1 (keep) calls d() on the popup. Any other id (0, unsubscribe) hands e() a ReflowTask with code 25. Both
 * branches record the click with analytics after the action.
 */
public final class UnfollowConfirmClickListener implements View.OnClickListener {
    
    /**
     * Only the value 1 is matched; any other value takes the dismissWith path.
     */
    public final int actionId;
    
    public final DiscoverUnfollowConfirmPopup popup;

    public UnfollowConfirmClickListener(DiscoverUnfollowConfirmPopup discoverUnfollowConfirmPopup, int i) {
        this.actionId = i;
        this.popup = discoverUnfollowConfirmPopup;
    }

    @Override
    public final void onClick(View view) {
        // Held as BasePopupView because only dismiss and dismissWith from that base type are used.
        BasePopupView discoverUnfollowConfirmPopup = this.popup;
        switch (actionId) {
            case 1:
                Intrinsics.checkNotNullParameter(discoverUnfollowConfirmPopup, "this$0");
                discoverUnfollowConfirmPopup.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            default:
                Intrinsics.checkNotNullParameter(discoverUnfollowConfirmPopup, "this$0");
                // The popup is passed to the ReflowTask as its second argument, so the task can
                // act on it.
                discoverUnfollowConfirmPopup.dismissWith(new ReflowTask(25, discoverUnfollowConfirmPopup));
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }
}
