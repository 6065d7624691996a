package app.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import listener.RefreshCallback;

/**
 * Both refresh paths reload history records. A silent refresh passes false for both flags and a
 * user swipe passes true.
 */
public final class RefreshListener2 implements RefreshCallback, SwipeRefreshLayout.OnRefreshListener {
    public final HistoryFragment fragment;

    public RefreshListener2(HistoryFragment historyFragment) {
        this.fragment = historyFragment;
    }

    @Override
    public void refreshSilently() {
        this.fragment.loadRecords(false, false);
    }

    @Override
    public void onRefresh() {
        this.fragment.loadRecords(true, true);
    }
}
