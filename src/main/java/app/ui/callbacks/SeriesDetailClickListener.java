/*
 * Handles taps for the series detail screen. The index fixed at construction selects the action. 0
 * opens the creator center, 1 closes, 2 shows a share popup and 3 plays the selected episode. 4
 * shows loading, 5 opens the full drama list, 6 sends a one-time series request or asks for login,
 * and 7 shows the episode list popup. Any other index toggles the expanded description. Every
 * branch reports the click to Sensors analytics after its action, including branches that do
 * nothing else.
 */
package app.ui.callbacks;

import android.content.Intent;
import android.view.View;

import com.talvatro.erwofm.network.bean.SeriesDetails;
import com.talvatro.erwofm.ui.activity.AllDramaActivity;
import com.talvatro.erwofm.ui.activity.CreatorCenterActivity;
import com.talvatro.erwofm.ui.activity.SeriesDetailActivity;
import com.talvatro.erwofm.ui.popup.SeriesEpisodeListPopup;
import com.talvatro.erwofm.ui.popup.SeriesSharePopup;
import com.lxj.xpopup.core.BasePopupView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import app.insets.AllDramaLauncher;
import app.bookshelf.SessionManager;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import com.lxj.xpopup.core.PopupInfo;


public final class SeriesDetailClickListener implements View.OnClickListener {
    public final int index;
    public final SeriesDetailActivity activity;

    public SeriesDetailClickListener(SeriesDetailActivity seriesDetailActivity, int index) {
        this.index = index;
        this.activity = seriesDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0: {
                SeriesDetailActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The creator id is lastSeriesId with whitespace trimmed, so "  u1 " becomes "u1".
                // A blank result opens nothing and only tracks the click.
                String creatorId = StringsKt.trim(activity.lastSeriesId).toString();
                if (StringsKt.isBlank(creatorId)) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    break;
                } else {
                    Intent intent = new Intent(activity, CreatorCenterActivity.class);
                    if (!StringsKt.isBlank(creatorId)) {
                        intent.putExtra("creator_user_id", creatorId);
                    }
                    activity.startActivity(intent);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    break;
                }
            }
            case 1: {
                SeriesDetailActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                break;
            }
            case 2: {
                SeriesDetailActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                SeriesDetails seriesDetails = activity.seriesDetails;
                // The share popup opens only once series details are loaded. Otherwise the tap is
                // only tracked.
                if (seriesDetails != null) {
                    // The popup closes on back or an outside touch, uses a shadow without blur,
                    // cannot be dragged and moves up for the keyboard.
                    PopupInfo popupConfig = new PopupInfo();
                    Boolean bool = Boolean.TRUE;
                    popupConfig.autoOpenSoftInput = null;
                    popupConfig.hasBlurBg = Boolean.FALSE;
                    popupConfig.hasShadowBg = bool;
                    popupConfig.isMoveUpToKeyboard = true;
                    popupConfig.isViewMode = false;
                    popupConfig.enableDrag = false;
                    popupConfig.isDismissOnBackPressed = bool;
                    popupConfig.isDismissOnTouchOutside = bool;
                    BasePopupView popup = new SeriesSharePopup(activity, seriesDetails, null, 0);
                    // The config is assigned before show, so these settings apply when the popup
                    // first appears.
                    popup.popupInfo = popupConfig;
                    popup.show();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                break;
            }
            case 3: {
                SeriesDetailActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.playEpisode(activity.selectedEpisode);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                break;
            }
            case 4: {
                SeriesDetailActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.showLoading();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                break;
            }
            case 5: {
                SeriesDetailActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.startActivity(AllDramaLauncher.newIntent(activity, null, null, 12));
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                break;
            }
            case 6: {
                SeriesDetailActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Logged-out users are sent to login with no request. Once collectRequestId is
                // set, further taps send nothing, so the request goes out once. This holds unless
                // requestId is null, which leaves the guard open.
                if (!SessionManager.isLoggedIn()) {
                    activity.startActivity(SessionManager.buildLoginIntent(SessionManager.instance, activity, false, false, false, null, null, 62));
                } else if (activity.collectRequestId == null) {
                    activity.collectRequestId = activity.seriesId;
                    activity.getViewModel().sendSeriesRequest(activity.seriesId);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                break;
            }
            case 7: {
                SeriesDetailActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                SeriesDetails seriesDetails = activity.seriesDetails;
                // The episode list opens only when details are loaded and there is at least one
                // episode. Unlike the share popup, it allows dragging.
                if (!(seriesDetails == null || seriesDetails.getEpisodes().isEmpty())) {
                    PopupInfo popupConfig = new PopupInfo();
                    Boolean bool = Boolean.TRUE;
                    popupConfig.isDismissOnBackPressed = bool;
                    popupConfig.isDismissOnTouchOutside = bool;
                    popupConfig.autoOpenSoftInput = null;
                    popupConfig.hasBlurBg = Boolean.FALSE;
                    popupConfig.hasShadowBg = bool;
                    popupConfig.enableDrag = true;
                    popupConfig.isMoveUpToKeyboard = true;
                    popupConfig.isViewMode = false;
                    // A choice made in the popup is sent back through SeriesDetailCallback with
                    // index 7 on this activity.
                    BasePopupView popup = new SeriesEpisodeListPopup(activity, seriesDetails, new SeriesDetailCallback(activity, 7));
                    popup.popupInfo = popupConfig;
                    popup.show();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                break;
            }
            default: {
                SeriesDetailActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Each tap flips the flag, then the activity redraws the description for the new
                // state.
                activity.descriptionExpanded = !activity.descriptionExpanded;
                activity.updateDescriptionExpanded();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                break;
            }
        }
    }
}
