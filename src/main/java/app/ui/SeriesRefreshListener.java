package app.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import listener.RefreshCallback;

/**
 * Silent refresh calls loadData(false); a user swipe calls loadData(true).
 */
public final class SeriesRefreshListener implements RefreshCallback, SwipeRefreshLayout.OnRefreshListener {
    public final CollectFragment fragment;

    public SeriesRefreshListener(CollectFragment collectFragment) {
        this.fragment = collectFragment;
    }

    @Override
    public void refreshSilently() {
        this.fragment.loadData(false);
    }

    @Override
    public void onRefresh() {
        this.fragment.loadData(true);
    }
}
