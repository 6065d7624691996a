/*
 * Handles a BroadcastCollectFragment's paged series list and its collect sync events, with kind
 * choosing the branch. For a loaded page it stops the refresh spinner and records each series'
 * episode count and update time in the per-user follow cache. It then fills or extends the
 * adapter, sets the load-more state and advances the fragment's page counter. A failure stops the
 * spinner and marks load-more as failed or ended. A sync event reloads or drops a series when the
 * user is logged in, then updates PendingRequests for that series id.
 */
package app.ui;

import android.content.Context;

import com.talvatro.erwofm.network.bean.BasePageResponse;
import com.talvatro.erwofm.network.bean.SeriesListBean;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import app.api.requests.CommentLoadState;
import app.api.requests.CommentPageResult;
import app.beans.PendingRequests;
import app.beans.SeriesCollectSyncEvent;
import app.bookshelf.FollowSeen;
import app.bookshelf.SessionManager;
import kotlin.Unit;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import app.overlay.ComponentHolder;
import kotlin.jvm.functions.Function1;

/**
 * One-argument callback whose kind selects the handler: 0 for a loaded page, 1 for a load failure,
 * anything else for a collect sync event. Every branch returns Unit.INSTANCE.
 */
public final class SeriesPageResultHandler extends Lambda implements Function1 {
    public final int kind;
    public final BroadcastCollectFragment fragment;

    public SeriesPageResultHandler(BroadcastCollectFragment broadcastCollectFragment, int i) {
        super(1);
        this.kind = i;
        this.fragment = broadcastCollectFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                CommentPageResult result = (CommentPageResult) obj;
                BroadcastCollectFragment fragment = this.fragment;
                fragment.getBinding().swipeRefresh.setRefreshing(false);
                // The page number comes from the request that produced this result, not from the
                // fragment's counter.
                int page = result.request.page;
                BasePageResponse basePageResponse = (BasePageResponse) result.data;
                ComponentHolder statusView = fragment.holder;
                if (statusView != null) {
                    statusView.removeFooter();
                }
                List rows = basePageResponse.getRows();
                Context requireContext = fragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
                app.support.ComponentHolder followCache = new app.support.ComponentHolder(requireContext);
                Intrinsics.checkNotNullParameter(rows, "items");
                String userId = app.support.ComponentHolder.getUserId();
                if (userId != null) {
                    // putIfAbsent keeps the first recorded count and update time for any series
                    // already in the map, so only new series get entries before the map is saved
                    // back. With no user id, the cache is left untouched.
                    LinkedHashMap followMap = followCache.loadFollowMap(userId);
                    for (SeriesListBean seriesListBean : (List<SeriesListBean>) rows) {
                        followMap.putIfAbsent(seriesListBean.getSeriesId(), new FollowSeen(seriesListBean.getEpisodeCount(), seriesListBean.getEpisodeUpdateTime()));
                    }
                    followCache.saveFollowMap(userId, followMap);
                }
                // Page 1 replaces the whole list, as a refresh needs, and any later page is
                // appended.
                if (page == 1) {
                    fragment.getAdapter().setList(rows);
                } else {
                    fragment.getAdapter().addData(rows);
                }
                // A page shorter than the page size ends load-more. With a page size of 20, 12
                // rows ends it, while exactly 20 rows leaves it ready for another page.
                if (rows.size() < fragment.pageSize) {
                    fragment.getAdapter().getLoadMoreModule().loadMoreEnd(false);
                } else {
                    fragment.getAdapter().getLoadMoreModule().loadMoreComplete();
                }
                // If page 1 was loaded, the next load-more asks for page 2.
                fragment.page = page + 1;
                return Unit.INSTANCE;
            case 1:
                CommentLoadState error = (CommentLoadState) obj;
                BroadcastCollectFragment fragment2 = this.fragment;
                fragment2.getBinding().swipeRefresh.setRefreshing(false);
                // A failure past page 1 shows the load-more failure state. A failure on page 1
                // ends load-more and lets the holder update its view. In both cases the page
                // counter is not advanced.
                if (error.request.page > 1) {
                    fragment2.getAdapter().getLoadMoreModule().loadMoreFail();
                } else {
                    fragment2.getAdapter().getLoadMoreModule().loadMoreEnd(false);
                    ComponentHolder statusView2 = fragment2.holder;
                    if (statusView2 != null) {
                        statusView2.updateLoadMore();
                    }
                }
                return Unit.INSTANCE;
            default:
                SeriesCollectSyncEvent event = (SeriesCollectSyncEvent) obj;
                BroadcastCollectFragment fragment3 = this.fragment;
                Intrinsics.checkNotNull(event);
                fragment3.getClass();
                SessionManager sessionManager = SessionManager.instance;
                if (SessionManager.isLoggedIn()) {
                    // Collecting may reload from the first page, under the conditions below.
                    // Uncollecting removes that series from the list directly.
                    if (event.isCollected) {
                        if (fragment3.requested && fragment3._binding != null && SessionManager.isLoggedIn()) {
                            fragment3.requested = true;
                            fragment3.loadData(true, false);
                        }
                    } else {
                        fragment3.removeSeries(event.seriesId);
                    }
                }
                ConcurrentHashMap.KeySetView pendingKeys = PendingRequests.pendingKeys;
                // A null or empty series id skips this step. Otherwise collecting sets
                // PendingRequests.enabled to false, and uncollecting removes the id from
                // pendingKeys. This runs whether or not the user is logged in.
                if (!(event.seriesId == null || event.seriesId.length() == 0)) {
                    if (event.isCollected) {
                        PendingRequests.enabled = false;
                    } else {
                        PendingRequests.pendingKeys.remove(event.seriesId);
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
