/*
 * Handles clicks on a discover news detail screen with one listener type whose kind picks the
 * action: close, open the author's profile, follow or unfollow the author, a guarded setFollowed
 * request on the news view model, open the comment input, or scroll to the comments. Each branch
 * reads state off the owning activity and ends by reporting the click to the analytics helper. The
 * one exception is a missing view binding, which throws instead.
 */
package app.ui.callbacks;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.bookshelf.SessionManager;
import com.talvatro.erwofm.network.bean.NewsBean;
import com.talvatro.erwofm.ui.activity.DiscoverNewsDetailActivity;
import com.talvatro.erwofm.ui.popup.DiscoverUnfollowConfirmPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import databinding.ActivityDiscoverNewsDetailBinding;
import kotlin.jvm.internal.Intrinsics;
import com.lxj.xpopup.core.PopupInfo;

public final class DiscoverNewsDetailClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick; 0 to 4 are explicit and any other value scrolls the list.
     */
    public final int kind;
    public final DiscoverNewsDetailActivity activity;

    public DiscoverNewsDetailClickListener(DiscoverNewsDetailActivity discoverNewsDetailActivity, int i2) {
        this.kind = i2;
        this.activity = discoverNewsDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        DiscoverNewsDetailActivity discoverNewsDetailActivity = this.activity;
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(discoverNewsDetailActivity, "this$0");
                discoverNewsDetailActivity.finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            // Profile taps do nothing until newsBean has loaded.
            case 1:
                Intrinsics.checkNotNullParameter(discoverNewsDetailActivity, "this$0");
                NewsBean newsBean = discoverNewsDetailActivity.newsBean;
                if (newsBean != null) {
                    discoverNewsDetailActivity.openUserProfile(newsBean.getUserId());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 2:
                Intrinsics.checkNotNullParameter(discoverNewsDetailActivity, "this$0");
                NewsBean newsBean2 = discoverNewsDetailActivity.newsBean;
                if (newsBean2 != null) {
                    long userId = newsBean2.getUserId();
                    NewsBean it = discoverNewsDetailActivity.newsBean;
                    // Follow controls act only when the post belongs to another user, as
                    // isOtherUser decides.
                    if (it != null && DiscoverNewsDetailActivity.isOtherUser(it)) {
                        SessionManager sessionManager = SessionManager.instance;
                        // A signed-out user is sent to login and the follow state is left
                        // unchanged.
                        if (!SessionManager.isLoggedIn()) {
                            discoverNewsDetailActivity.startActivity(SessionManager.buildLoginIntent(sessionManager, discoverNewsDetailActivity, false, false, false, null, null, 62));
                        } else if (discoverNewsDetailActivity.likeState == 1) {
                            // likeState 1 opens a confirmation popup carrying a
                            // DiscoverNewsLoadAction for this user id; any other value calls
                            // toggleFollow at once.
                            DiscoverNewsLoadAction action = new DiscoverNewsLoadAction(discoverNewsDetailActivity, userId);
                            // Popup options: it closes on back or an outside tap, shows no shadow
                            // and no soft input, can be dragged, and is destroyed on dismiss, so a
                            // later tap builds a fresh one.
                            PopupInfo config = new PopupInfo();
                            Boolean yes = config.isDismissOnBackPressed = Boolean.TRUE;
                            Boolean no = Boolean.FALSE;
                            config.atView = null;
                            config.autoOpenSoftInput = no;
                            config.isDestroyOnDismiss = true;
                            config.enableDrag = true;
                            config.isViewMode = false;
                            config.isDismissOnTouchOutside = yes;
                            config.hasShadowBg = no;
                            BasePopupView view2 = new DiscoverUnfollowConfirmPopup(discoverNewsDetailActivity, action);
                            view2.popupInfo = config;
                            view2.show();
                        } else {
                            discoverNewsDetailActivity.getRelatedViewModel().toggleFollow(userId);
                        }
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 3:
                Intrinsics.checkNotNullParameter(discoverNewsDetailActivity, "this$0");
                SessionManager sessionManager2 = SessionManager.instance;
                if (!SessionManager.isLoggedIn()) {
                    discoverNewsDetailActivity.startActivity(SessionManager.buildLoginIntent(sessionManager2, discoverNewsDetailActivity, false, false, false, null, null, 62));
                } else if (discoverNewsDetailActivity.likeRequestTime <= 0L) {
                    // likeRequestTime acts as a guard: while it is positive, further taps skip the
                    // request. Storing newsId there is what sets it, for a positive id.
                    discoverNewsDetailActivity.likeRequestTime = discoverNewsDetailActivity.newsId;
                    discoverNewsDetailActivity.getNewsViewModel().setFollowed(discoverNewsDetailActivity.newsId, false);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 4:
                Intrinsics.checkNotNullParameter(discoverNewsDetailActivity, "this$0");
                discoverNewsDetailActivity.showCommentInput(null);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            default:
                Intrinsics.checkNotNullParameter(discoverNewsDetailActivity, "this$0");
                // Scrolls to position 1 when the adapter has a header layout, so the header is
                // passed over, and to 0 otherwise. With a header, the list lands on the first row
                // after it.
                ActivityDiscoverNewsDetailBinding discoverNewsDetailBinding = discoverNewsDetailActivity.binding;
                if (discoverNewsDetailBinding != null) {
                    ((RecyclerView) discoverNewsDetailBinding.contentView).smoothScrollToPosition(discoverNewsDetailActivity.getCommentAdapter().hasHeaderLayout() ? 1 : 0);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                // Reached only when binding was never set; the throw ends the method before the
                // click is tracked.
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
        }
    }
}
