/*
 * Applies the result of one exchange history page load to ExchangeHistoryActivity. Mode 0 takes a
 * CommentPageResult on success, and any other mode takes a CommentLoadState on failure. Both stop
 * the swipe-refresh spinner. Success fills the history adapter and moves pageNum to the page after
 * the one loaded. Failure sets the load-more state according to which page failed.
 */
package app.ui.callbacks;

import app.api.requests.CommentLoadState;
import app.api.requests.CommentPageResult;
import app.overlay.ComponentHolder;
import com.talvatro.erwofm.network.bean.BasePageResponse;
import com.talvatro.erwofm.ui.activity.ExchangeHistoryActivity;
import databinding.ExchangeHistoryBinding;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ExchangeHistoryCallback extends Lambda implements Function1 {

    public final int mode;
    public final ExchangeHistoryActivity activity;

    public ExchangeHistoryCallback(ExchangeHistoryActivity exchangeHistoryActivity, int mode) {
        super(1);
        this.mode = mode;
        this.activity = exchangeHistoryActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Unit unitResult = Unit.INSTANCE;
        switch (this.mode) {
            case 0:
                CommentPageResult commentPageResult = (CommentPageResult) obj;
                ExchangeHistoryActivity exchangeHistoryActivity = this.activity;
                ExchangeHistoryBinding binding = exchangeHistoryActivity.binding;
                binding.swipeRefresh.setRefreshing(false);
                ComponentHolder componentHolder = exchangeHistoryActivity.adapter;
                if (componentHolder != null) {
                    componentHolder.removeFooter();
                }
                // The page number comes from the request carried in the result, not from pageNum,
                // so the list update matches the page that was actually fetched.
                int page = commentPageResult.request.page;
                List rows = ((BasePageResponse) commentPageResult.data).getRows();
                // Page 1 replaces the whole list, so a reload drops older rows; later pages are
                // appended.
                if (page == 1) {
                    exchangeHistoryActivity.getHistoryAdapter().setList(rows);
                } else {
                    exchangeHistoryActivity.getHistoryAdapter().addData(rows);
                }
                // A short page means there is nothing more to load
                if (rows.size() < 20) {
                    // For example, a page 2 with 20 rows calls loadMoreComplete and sets pageNum
                    // to 3, while a page 2 with 7 rows ends loading more.
                    exchangeHistoryActivity.getHistoryAdapter().getLoadMoreModule().loadMoreEnd(false);
                } else {
                    exchangeHistoryActivity.getHistoryAdapter().getLoadMoreModule().loadMoreComplete();
                }
                exchangeHistoryActivity.pageNum = page + 1;
                return unitResult;
            default:
                CommentLoadState commentLoadState = (CommentLoadState) obj;
                ExchangeHistoryActivity exchangeHistoryActivity2 = this.activity;
                ExchangeHistoryBinding binding2 = exchangeHistoryActivity2.binding;
                binding2.swipeRefresh.setRefreshing(false);
                // A failed later page marks load-more as failed and keeps the rows already shown.
                // A failed first page ends load-more and calls updateLoadMore on the holder, if
                // there is one.
                if (commentLoadState.request.page > 1) {
                    exchangeHistoryActivity2.getHistoryAdapter().getLoadMoreModule().loadMoreFail();
                } else {
                    exchangeHistoryActivity2.getHistoryAdapter().getLoadMoreModule().loadMoreEnd(true);
                    ComponentHolder componentHolder2 = exchangeHistoryActivity2.adapter;
                    if (componentHolder2 != null) {
                        componentHolder2.updateLoadMore();
                    }
                }
                return unitResult;
        }
    }
}
