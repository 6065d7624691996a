/*
 * Sends both the list's load-more and swipe-to-refresh events into CollectFragment.loadData, so
 * that one method handles paging and reloads.
 */
package app.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;

/**
 * Load-more calls loadData(false); a user swipe calls loadData(true).
 */
public final class SeriesRefreshListener implements OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    public final CollectFragment fragment;

    public SeriesRefreshListener(CollectFragment collectFragment) {
        this.fragment = collectFragment;
    }

    @Override
    public void onLoadMore() {
        this.fragment.loadData(false);
    }

    @Override
    public void onRefresh() {
        this.fragment.loadData(true);
    }
}
