/*
 * Listens to the following list in FollowingFragment. Tapping a row toggles following that user,
 * and the load-more and pull-to-refresh hooks both call the fragment's loadData with different
 * flags. The fragment's pendingUserId guards against overlapping toggles: a tap is ignored while
 * it is non-zero, and it is set just before toggleFollow is requested.
 */
package app.ui;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talvatro.erwofm.network.bean.FollowerUserBean;

import app.bookshelf.SessionManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class FollowerItemListeners
        implements OnLoadMoreListener, OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {
    public final FollowingFragment fragment;

    public FollowerItemListeners(FollowingFragment followingFragment) {
        this.fragment = followingFragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        FollowingFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(adapter, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(view, "<anonymous parameter 1>");
        // getOrNull returns null for a position past the end of the data, such as a stale index
        // after the list changed, so such a tap does nothing.
        FollowerUserBean followerUserBean = (FollowerUserBean) CollectionsKt.getOrNull(fragment.getAdapter().getData(), position);
        if (followerUserBean != null) {
            final long userId = followerUserBean.getUserId();
            // Ids of 0 or below are skipped. A non-zero pendingUserId means a toggle is already
            // underway, so only one runs at a time.
            if (userId > 0 && fragment.pendingUserId == 0) {
                SessionManager sessionManager = SessionManager.instance;
                // A logged-out tap opens the login screen instead and leaves pendingUserId at 0,
                // so the user can tap again later.
                if (!SessionManager.isLoggedIn()) {
                    fragment.startActivity(SessionManager.buildLoginIntent(sessionManager, fragment.hostContext(), false, false, false, null, null, 62));
                } else {
                    fragment.pendingUserId = userId;
                    fragment.viewModel().toggleFollow(userId);
                }
            }
        }
    }

    @Override
    public void onLoadMore() {
        FollowingFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.loadData(false, false);
    }

    @Override
    public void onRefresh() {
        FollowingFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.loadData(true, true);
    }
}
