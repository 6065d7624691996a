package app.ui.callbacks;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talvatro.erwofm.ui.activity.ExchangeHistoryActivity;

/**
 * Implements both listener interfaces so one instance can be registered for paging (c) and for
 * pull-to-refresh (d). Both only call loadHistory, differing in its flag.
 */
public final class ExchangeHistoryRefreshListener implements x1.d_2, SwipeRefreshLayout.b_2 {
    public final ExchangeHistoryActivity activity;

    public ExchangeHistoryRefreshListener(ExchangeHistoryActivity exchangeHistoryActivity) {
        this.activity = exchangeHistoryActivity;
    }

    // Loads the next page without resetting the list.
    @Override
    public void c() {
        int flag = ExchangeHistoryActivity.DEFAULT_FLAG;
        ExchangeHistoryActivity activity = this.activity;
        x4.j_2.f(activity, "this$0");
        activity.loadHistory(false);
    }

    // Reloads the history from the start.
    @Override
    public void d() {
        int flag = ExchangeHistoryActivity.DEFAULT_FLAG;
        ExchangeHistoryActivity activity = this.activity;
        x4.j_2.f(activity, "this$0");
        activity.loadHistory(true);
    }
}
