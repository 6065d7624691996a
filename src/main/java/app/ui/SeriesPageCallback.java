/*
 * Success and failure callbacks for CollectFragment's paged list: kind 0 handles a loaded page and
 * any other kind a failure. Both act only while loading is set, and they clear it, so a second or
 * late response is dropped. The success path also requires the account that started the load to
 * still be current. Success replaces or appends rows and advances page by one; failure leaves page
 * unchanged so the same page is retried.
 */
package app.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talvatro.erwofm.network.bean.BasePageResponse;

import app.bookshelf.NovelSession;
import app.overlay.ComponentHolder;
import app.databinding.FragmentListBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;

public final class SeriesPageCallback extends Lambda implements Function1 {
    public final int kind;
    public final CollectFragment fragment;

    public SeriesPageCallback(CollectFragment fragment, int kind) {
        super(1);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        SwipeRefreshLayout swipeRefreshLayout;
        if (this.kind == 0) {
            BasePageResponse result = (BasePageResponse) obj;
            CollectFragment collectFragment = this.fragment;
            NovelSession novelSession = collectFragment.lastAccount;
            // If the account has changed, loading stays true and the result is discarded.
            if (collectFragment.loading && novelSession != null && novelSession.isCurrent()) {
                collectFragment.loading = false;
                FragmentListBinding fragmentListBinding = collectFragment.binding;
                // binding is null once the view is gone, and then the spinner step is skipped.
                if (fragmentListBinding != null) {
                    swipeRefreshLayout = fragmentListBinding.swipeRefresh;
                } else {
                    swipeRefreshLayout = null;
                }
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                ComponentHolder componentHolder = collectFragment.adapter;
                if (componentHolder != null) {
                    componentHolder.removeFooter();
                }
                // Page 1 replaces the rows (a refresh); later pages append.
                if (collectFragment.page == 1) {
                    collectFragment.collectList.setList(result.getRows());
                } else {
                    collectFragment.collectList.addData(result.getRows());
                }
                // Page size is taken as 20. Example: 20 rows with 40 held of a total of 55 keep
                // load-more open. 15 rows end it, and so do 20 rows that bring the count held to
                // the total of 60, which saves one empty request.
                if (result.getRows().size() < 20 || collectFragment.collectList.getData().size() >= result.getTotal()) {
                    collectFragment.collectList.getLoadMoreModule().loadMoreEnd(false);
                } else {
                    collectFragment.collectList.getLoadMoreModule().loadMoreComplete();
                }
                // Incremented from the fragment's page rather than taken from the request.
                collectFragment.page++;
            }
            return Unit.INSTANCE;
        }
        CollectFragment collectFragment2 = this.fragment;
        if (collectFragment2.loading) {
            collectFragment2.loading = false;
            FragmentListBinding fragmentListBinding2 = collectFragment2.binding;
            if (fragmentListBinding2 != null) {
                swipeRefreshLayout = fragmentListBinding2.swipeRefresh;
            } else {
                swipeRefreshLayout = null;
            }
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(false);
            }
            // A failed first page is shown by the holder; a failed later page marks load-more as
            // failed so the user can retry.
            if (collectFragment2.page == 1) {
                ComponentHolder componentHolder2 = collectFragment2.adapter;
                if (componentHolder2 != null) {
                    componentHolder2.updateLoadMore();
                }
            } else {
                collectFragment2.collectList.getLoadMoreModule().loadMoreFail();
            }
        }
        return Unit.INSTANCE;
    }
}
