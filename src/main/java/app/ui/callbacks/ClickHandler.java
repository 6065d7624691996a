/*
 * Routes clicks on tab-like views to one of three screens, chosen by mode. Mode 0 switches the
 * message type in OfficialMessagesActivity, mode 1 selects a tab in NovelCatalogFragment, and any
 * other mode picks a channel group in OpenVipPayDialog. target must have the type its mode casts
 * to, or onClick throws ClassCastException. Every branch reports the click to
 * SensorsDataAutoTrackHelper, including clicks that change nothing.
 */
package app.ui.callbacks;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.overlay.PageDetector;
import app.ui.NovelCatalogFragment;
import com.talvatro.erwofm.ui.activity.OfficialMessagesActivity;
import com.talvatro.erwofm.ui.popup.OpenVipPayDialog;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;
import androidx.lifecycle.LifecycleOwner;

public final class ClickHandler implements View.OnClickListener {

    public final int mode;
    public final LifecycleOwner target;
    public final int position;

    public ClickHandler(LifecycleOwner target, int position, int mode) {
        this.mode = mode;
        this.target = target;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                int index = this.position;
                List list = OfficialMessagesActivity.TABS;
                OfficialMessagesActivity officialMessagesActivity = (OfficialMessagesActivity) this.target;
                // Switching to another tab resets paging and reloads from the top
                if (index != officialMessagesActivity.messageType) {
                    officialMessagesActivity.messageType = index;
                    // requestId grows by one on every tab change, so each load started here gets a
                    // new value.
                    officialMessagesActivity.requestId++;
                    officialMessagesActivity.loading = false;
                    officialMessagesActivity.loadFailed = false;
                    officialMessagesActivity.messages.clear();
                    officialMessagesActivity.currentPage = 1;
                    officialMessagesActivity.totalMessages = 0;
                    PageDetector pageDetector = officialMessagesActivity.binding;
                    ((RecyclerView) pageDetector.context).scrollToPosition(0);
                    // loadMessages(true) runs last, after the state reset and the scroll to the
                    // top, so it works from page 1 with an empty list. Clicking the tab already
                    // shown skips all of this.
                    officialMessagesActivity.loadMessages(true);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 1:
                int tabIndex = this.position;
                NovelCatalogFragment novelCatalogFragment = (NovelCatalogFragment) this.target;
                novelCatalogFragment.selectTab(tabIndex);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            default:
                int groupIndex = this.position;
                OpenVipPayDialog openVipPayDialog = (OpenVipPayDialog) this.target;
                // A click is ignored while a payment is running, when its index is outside
                // channelGroups (with three groups, 3 or -1 does nothing), or when its group is
                // already selected. This means updateTabStyles and selectChannelGroup only run on
                // a real change.
                if (!openVipPayDialog.payInProgress && groupIndex >= 0 && groupIndex < openVipPayDialog.channelGroups.size() && openVipPayDialog.selectedGroupIndex != groupIndex) {
                    openVipPayDialog.selectedGroupIndex = groupIndex;
                    openVipPayDialog.updateTabStyles();
                    openVipPayDialog.selectChannelGroup(groupIndex);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
        }
    }
}
