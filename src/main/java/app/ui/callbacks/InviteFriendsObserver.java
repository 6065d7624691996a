/*
 * Applies observed values to the invite screen, with one function object per kind. It shows the
 * gift count from a config entry and turns a share URL or fallback into the share popup while a
 * share is pending. On failure it resets the share state and toasts, and it shows up to three
 * invited users in a preview frame that is hidden when empty. The awaitingShare flag and
 * pendingShareUrl are shared with InviteFriendsClickListener, which sets the flag before it
 * launches a share.
 */
package app.ui.callbacks;

import com.talvatro.erwofm.R;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.talvatro.erwofm.network.bean.BasePageResponse;
import com.talvatro.erwofm.network.bean.UserInfoBean;
import com.talvatro.erwofm.ui.activity.InviteFriendsActivity;

import java.util.Collection;

import app.api.requests.CommentLoadState;
import app.api.requests.CommentPageResult;
import app.api.requests.ConfigValue;
import app.bookshelf.NovelUtilKt;
import app.adapter.InvitedUserAdapter;
import app.databinding.DiscoverNewsHeaderBinding;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class InviteFriendsObserver extends Lambda implements Function1 {

    // Selects which observed event this instance handles.
    public final int kind;
    public final InviteFriendsActivity activity;

    public InviteFriendsObserver(InviteFriendsActivity inviteFriendsActivity, int kind) {
        super(1);
        this.kind = kind;
        this.activity = inviteFriendsActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        // Starts as 8 (View.GONE) and is switched to 0 (VISIBLE) only when the preview has rows.
        int visibility = 8;
        // Starts at 1 and drops to 0 when the preview adapter is empty; the default branch maps 0
        // to GONE.
        int hasItems = 1;
        Unit unit = Unit.INSTANCE;
        InviteFriendsActivity inviteFriendsActivity = this.activity;
        switch (this.kind) {
            case 0:
                ConfigValue configValue = (ConfigValue) obj;
                // Only the give_vip_num entry is displayed; every other config key is ignored.
                if (Intrinsics.areEqual(configValue.key, "give_vip_num")) {
                    DiscoverNewsHeaderBinding discoverNewsHeaderBinding = inviteFriendsActivity.binding;
                    if (discoverNewsHeaderBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((TextView) discoverNewsHeaderBinding.tvGiveVipNum).setText(configValue.value);
                }
                return unit;
            case 1:
                String str = (String) obj;
                // Consumed only while a share is pending, so a URL arriving after the flag was
                // cleared does not reopen the popup.
                if (inviteFriendsActivity.awaitingShare) {
                    inviteFriendsActivity.awaitingShare = false;
                    // Throws if the emitted URL is null.
                    Intrinsics.checkNotNull(str);
                    inviteFriendsActivity.pendingShareUrl = str;
                    InviteFriendsActivity.showSharePopup(inviteFriendsActivity);
                }
                return unit;
            case 2:
                if (inviteFriendsActivity.awaitingShare) {
                    inviteFriendsActivity.awaitingShare = false;
                    // Builds the fallback from the app.server system property, or a built-in base
                    // when it is unset, and appends the share page path. The {userId} and
                    // {inviteCode} placeholders are not substituted in this branch.
                    inviteFriendsActivity.pendingShareUrl = System.getProperty("app.server", "https://share.example/") + "pages/share/index?userId={userId}&inviteCode={inviteCode}";
                    InviteFriendsActivity.showSharePopup(inviteFriendsActivity);
                }
                return unit;
            case 3:
                UserInfoBean userInfo = (UserInfoBean) obj;
                // Unlike kinds 1 and 2, this opens the popup on every user-info emission, whether
                // or not a share is pending.
                InviteFriendsActivity.showSharePopup(inviteFriendsActivity);
                return unit;
            case 4:
                // Acts only while a share URL is held. It clears the URL and the retry flag,
                // re-enables the share button and shows the failure toast; with a blank URL there
                // is nothing to undo.
                if (!StringsKt.isBlank(inviteFriendsActivity.pendingShareUrl)) {
                    inviteFriendsActivity.pendingShareUrl = "";
                    inviteFriendsActivity.awaitingRetry = false;
                    inviteFriendsActivity.setButtonEnabled(true);
                    String string = inviteFriendsActivity.getString(R.string.toast_invite_failed);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    NovelUtilKt.showToast(string);
                }
                return unit;
            case 5:
                CommentPageResult commentPageResult = (CommentPageResult) obj;
                // Keeps at most three rows: a page of five rows previews the first three, and an
                // empty page previews nothing.
                Collection collection = CollectionsKt.take(((BasePageResponse) commentPageResult.data).getRows(), 3);
                ((InvitedUserAdapter) inviteFriendsActivity.getPreviewAdapter()).setList(collection);
                DiscoverNewsHeaderBinding discoverNewsHeaderBinding2 = inviteFriendsActivity.binding;
                if (discoverNewsHeaderBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                FrameLayout frameLayout = (FrameLayout) discoverNewsHeaderBinding2.flInviteRecords;
                Intrinsics.checkNotNullExpressionValue(frameLayout, "flInviteRecords");
                // The records frame is shown only when the preview received at least one row.
                if (!collection.isEmpty()) {
                    visibility = 0;
                }
                frameLayout.setVisibility(visibility);
                return unit;
            default:
                CommentLoadState commentLoadState = (CommentLoadState) obj;
                // Each load-state emission re-derives the frame's visibility from the adapter's
                // current item count: 0 hides it, and any higher count shows it.
                if (((InvitedUserAdapter) inviteFriendsActivity.getPreviewAdapter()).getItemCount() <= 0) {
                    hasItems = 0;
                }
                DiscoverNewsHeaderBinding discoverNewsHeaderBinding3 = inviteFriendsActivity.binding;
                if (discoverNewsHeaderBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                FrameLayout frameLayout2 = (FrameLayout) discoverNewsHeaderBinding3.flInviteRecords;
                Intrinsics.checkNotNullExpressionValue(frameLayout2, "flInviteRecords");
                frameLayout2.setVisibility(hasItems == 0 ? 8 : 0);
                return unit;
        }
    }
}
