/*
 * Routes both paging triggers of the exchange history screen, the adapter's load-more and the
 * swipe refresh, into the activity's single loadHistory method. That method tells the two apart
 * only by its boolean argument.
 */
package app.ui.callbacks;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talvatro.erwofm.ui.activity.ExchangeHistoryActivity;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import kotlin.jvm.internal.Intrinsics;

public final class ExchangeHistoryRefreshListener implements OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    public final ExchangeHistoryActivity activity;

    public ExchangeHistoryRefreshListener(ExchangeHistoryActivity exchangeHistoryActivity) {
        this.activity = exchangeHistoryActivity;
    }

    // Loads the next page without resetting the list.
    @Override
    public void onLoadMore() {
        ExchangeHistoryActivity activity = this.activity;
        // A null activity throws here, before any load starts.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.loadHistory(false);
    }

    // Reloads the history from the start.
    @Override
    public void onRefresh() {
        ExchangeHistoryActivity activity = this.activity;
        // The same check guards the refresh path.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.loadHistory(true);
    }
}
