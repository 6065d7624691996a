package app.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;

/**
 * Both paths reload history records. Load-more passes false for both flags and a
 * user swipe passes true.
 */
public final class RefreshListener2 implements OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    public final HistoryFragment fragment;

    public RefreshListener2(HistoryFragment historyFragment) {
        this.fragment = historyFragment;
    }

    @Override
    public void onLoadMore() {
        this.fragment.loadPage(false, false);
    }

    @Override
    public void onRefresh() {
        this.fragment.loadPage(true, true);
    }
}
