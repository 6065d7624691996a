/*
 * Routes every tap on the user-center screen through one listener type, where the index fixed at
 * construction picks the entry. The profile, two tab-switch, VIP transaction, invite and exchange
 * entries first call ensureLoggedIn on the fragment and open nothing when it returns false.
 * Settings, the VIP purchase entry, the community popup, official messages and the default reload
 * skip that check. Allowed taps start an activity, switch the main screen's tab, show a popup or
 * reload user info. Every branch, including each early exit, ends by reporting the click to the
 * analytics helper.
 */
package app.ui;

import app.bookshelf.AppHelper;
import com.talvatro.erwofm.base.BaseActivity;
import com.talvatro.erwofm.ui.activity.EditProfileActivity;
import com.talvatro.erwofm.ui.activity.ExchangeCenterActivity;
import com.talvatro.erwofm.ui.activity.InviteFriendsActivity;
import com.talvatro.erwofm.ui.activity.MainActivity;
import com.talvatro.erwofm.ui.activity.OfficialMessagesActivity;
import com.talvatro.erwofm.ui.activity.OpenVipTransactionListActivity;
import com.talvatro.erwofm.ui.activity.SettingsActivity;
import com.talvatro.erwofm.ui.popup.MineCommunityPopup;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.lxj.xpopup.core.PopupInfo;
import kotlin.jvm.internal.Intrinsics;

/**
 * Click handlers of the entries on {@link UserCenterFragment}; {@code index} selects the entry.
 */
public final class MineClickListener implements android.view.View.OnClickListener {
    /**
     * Values 0 to 9 select an entry; any other value reloads user info.
     */
    public final int index;
    public final UserCenterFragment owner;

    public MineClickListener(UserCenterFragment owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final void onClick(android.view.View view) {
        // Stays null unless the host activity is a MainActivity. Only the tab-switch branches read
        // it.
        MainActivity mainActivity = null;
        UserCenterFragment movedSelf = this.owner;
        switch (this.index) {
            case 0:
                // Each branch null-checks the captured fragment, so a listener built with a null
                // owner throws on its first tap.
                Intrinsics.checkNotNullParameter(movedSelf, "this$0");
                // When ensureLoggedIn returns false nothing opens, but the click is still tracked
                // below.
                if (movedSelf.ensureLoggedIn()) {
                    android.content.Context requireContext = movedSelf.requireContext();
                    Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
                    movedSelf.startActivity(new android.content.Intent(requireContext,
                            EditProfileActivity.class));
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                break;
            case 1:
                Intrinsics.checkNotNullParameter(movedSelf, "this$0");
                if (!movedSelf.ensureLoggedIn()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    break;
                } else {
                    BaseActivity activity = movedSelf.getBaseActivity();
                    if (activity instanceof MainActivity) {
                        mainActivity = (MainActivity) activity;
                    }
                    if (mainActivity != null) {
                        // Switches the main screen to tab 0 through selectTabAfterLogin. Outside
                        // MainActivity the tap is only tracked.
                        mainActivity.selectTabAfterLogin(0);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    break;
                }
            case 2:
                Intrinsics.checkNotNullParameter(movedSelf, "this$0");
                if (!movedSelf.ensureLoggedIn()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    break;
                } else {
                    BaseActivity activity = movedSelf.getBaseActivity();
                    if (activity instanceof MainActivity) {
                        mainActivity = (MainActivity) activity;
                    }
                    if (mainActivity != null) {
                        // Same as the branch above, but selects tab 1.
                        mainActivity.selectTabAfterLogin(1);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    break;
                }
            case 3:
                Intrinsics.checkNotNullParameter(movedSelf, "this$0");
                if (movedSelf.ensureLoggedIn()) {
                    android.content.Context requireContext = movedSelf.requireContext();
                    Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
                    android.content.Intent intent = new android.content.Intent(requireContext,
                            OpenVipTransactionListActivity.class);
                    // Only logged-in users reach this screen, with the source recorded under
                    // extra_open_vip_source.
                    intent.putExtra("extra_open_vip_source", "mine");
                    movedSelf.startActivity(intent);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                break;
            case 4:
                Intrinsics.checkNotNullParameter(movedSelf, "this$0");
                android.content.Context requireContext = movedSelf.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
                movedSelf.startActivity(new android.content.Intent(requireContext,
                        SettingsActivity.class));
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                break;
            case 5:
                Intrinsics.checkNotNullParameter(movedSelf, "this$0");
                android.content.Context requireContext2 = movedSelf.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext2, "requireContext(...)");
                // The same "mine" source is used here, and MineUiLambda refreshes user state only
                // for payment events whose source is "mine".
                movedSelf.startActivity(AppHelper.createOpenVipIntent(12, requireContext2,
                        "mine", null));
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                break;
            case 6:
                Intrinsics.checkNotNullParameter(movedSelf, "this$0");
                // The returned activity is not kept; the popup constructor below fetches it again.
                movedSelf.getBaseActivity();
                // Popup settings: dismissed by back press or an outside touch, no shadow, no
                // anchor view, and not destroyed on dismiss.
                PopupInfo config = new PopupInfo();
                config.isDismissOnBackPressed = true;
                config.atView = null;
                config.hasShadowBg = false;
                config.autoDismiss = true;
                config.isRequestFocus = true;
                config.isMoveUpToKeyboard = true;
                config.isDestroyOnDismiss = false;
                config.isDismissOnTouchOutside = true;
                // A new popup object is built on every tap, with the settings above assigned
                // before show.
                MineCommunityPopup popup = new MineCommunityPopup(movedSelf.getBaseActivity());
                popup.popupInfo = config;
                popup.show();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                break;
            case 7:
                Intrinsics.checkNotNullParameter(movedSelf, "this$0");
                java.util.List list = OfficialMessagesActivity.TABS;
                android.content.Context requireContext3 = movedSelf.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext3, "requireContext(...)");
                android.content.Intent intent2 = new android.content.Intent(requireContext3,
                        OfficialMessagesActivity.class).putExtra("message_type", 1);
                // putExtra returns the same Intent; the null check throws if it ever came back
                // null.
                Intrinsics.checkNotNullExpressionValue(intent2, "putExtra(...)");
                movedSelf.startActivity(intent2);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                break;
            case 8:
                Intrinsics.checkNotNullParameter(movedSelf, "this$0");
                // Invite and exchange, like the profile entry, open nothing until ensureLoggedIn
                // passes.
                if (!movedSelf.ensureLoggedIn()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    break;
                } else {
                    android.content.Context requireContext4 = movedSelf.requireContext();
                    Intrinsics.checkNotNullExpressionValue(requireContext4, "requireContext(...)");
                    movedSelf.startActivity(new android.content.Intent(requireContext4,
                            InviteFriendsActivity.class));
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    break;
                }
            case 9:
                Intrinsics.checkNotNullParameter(movedSelf, "this$0");
                if (!movedSelf.ensureLoggedIn()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    break;
                } else {
                    android.content.Context requireContext5 = movedSelf.requireContext();
                    Intrinsics.checkNotNullExpressionValue(requireContext5, "requireContext(...)");
                    movedSelf.startActivity(new android.content.Intent(requireContext5,
                            ExchangeCenterActivity.class));
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    break;
                }
            default:
                // Passing null gives loadUserInfo no completion callback. The pull-to-refresh path
                // in RefreshListener passes one that calls checkRefreshFinished.
                movedSelf.loadUserInfo(null);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                break;
        }
    }
}
