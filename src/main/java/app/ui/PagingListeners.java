/*
 * Connects a BroadcastCollectFragment list's load-more and pull-to-refresh events to its loadData
 * method. Loading more passes false for both flags, and refreshing passes true for both.
 */
package app.ui;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import kotlin.jvm.internal.Intrinsics;

public final class PagingListeners implements OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    public final BroadcastCollectFragment fragment;

    public PagingListeners(BroadcastCollectFragment broadcastCollectFragment) {
        this.fragment = broadcastCollectFragment;
    }

    @Override
    public void onLoadMore() {
        final BroadcastCollectFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.loadData(false, false);
    }

    @Override
    public void onRefresh() {
        final BroadcastCollectFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.loadData(true, true);
    }
}
