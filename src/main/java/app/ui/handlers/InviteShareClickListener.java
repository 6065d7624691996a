/*
 * Handles two clicks on InviteFriendsSharePopup. Id 0 dismisses the popup, and any other id passes
 * the popup to the static copyShareLink.
 */
package app.ui.handlers;

import android.view.View;

import com.talvatro.erwofm.ui.popup.InviteFriendsSharePopup;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import kotlin.jvm.internal.Intrinsics;

public final class InviteShareClickListener implements View.OnClickListener {
    
    /**
     * Only 0 is treated specially; every other value takes the copy path.
     */
    public final int actionId;
    
    public final InviteFriendsSharePopup popup;

    public InviteShareClickListener(InviteFriendsSharePopup inviteFriendsSharePopup, int i) {
        this.actionId = i;
        this.popup = inviteFriendsSharePopup;
    }

    @Override
    public final void onClick(View view) {
        InviteFriendsSharePopup inviteFriendsSharePopup = this.popup;
        switch (actionId) {
            case 0:
                Intrinsics.checkNotNullParameter(inviteFriendsSharePopup, "this$0");
                // This branch only closes the popup and copies nothing.
                inviteFriendsSharePopup.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            default:
                // Like branch 0, this path records the click with the analytics tracker.
                InviteFriendsSharePopup.copyShareLink(inviteFriendsSharePopup);
                // The popup is not dismissed on this path, so it stays open after the link is
                // copied.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
        }
    }
}
