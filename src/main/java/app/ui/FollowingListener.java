package app.ui;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Paging callbacks for the following list, as PagingListeners for the collect list: load-more
 * passes false for both loadData flags, pull-to-refresh true for both.
 */
public final class FollowingListener implements OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    public final FollowingFragment fragment;

    public FollowingListener(FollowingFragment followingFragment) {
        this.fragment = followingFragment;
    }

    @Override
    public void onLoadMore() {
        this.fragment.loadData(false, false);
    }

    @Override
    public void onRefresh() {
        this.fragment.loadData(true, true);
    }
}
