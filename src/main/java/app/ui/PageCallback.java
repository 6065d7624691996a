/*
 * Five callbacks for the following-list fragment in one class, chosen by kind. Kind 0 applies a
 * loaded page, kind 1 handles a failed load, kind 2 applies a follow-toggle result, and kind 3
 * clears the pending user id; any other kind reloads after login when a refresh was requested.
 * They share the fragment's page counter, pendingUserId and requested fields and the adapter's
 * load-more state. On success page becomes the requested page plus one; on failure it is left
 * alone, so the same page is asked for again.
 */
package app.ui;

import app.api.requests.CommentLoadState;
import app.api.requests.CommentPageResult;
import app.api.requests.ToggleFollowUiState;
import app.bookshelf.SessionManager;
import app.overlay.ComponentHolder;
import com.talvatro.erwofm.network.bean.BasePageResponse;
import com.talvatro.erwofm.network.bean.FollowerUserBean;
import java.util.Iterator;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.talvatro.erwofm.bean.UserFollowSyncStore;

public final class PageCallback extends Lambda implements Function1 {
    public final int kind;
    public final FollowingFragment fragment;

    public PageCallback(FollowingFragment fragment, int kind) {
        super(1);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                CommentPageResult page = (CommentPageResult) obj;
                FollowingFragment followingFragment = this.fragment;
                // The spinner is stopped for both refresh and load-more results, since either can
                // be shown while it runs.
                followingFragment.getBinding().swipeRefresh.setRefreshing(false);
                int requestPage = page.request.page;
                BasePageResponse followerPage = (BasePageResponse) page.data;
                ComponentHolder componentHolder = followingFragment.holder;
                if (componentHolder != null) {
                    componentHolder.removeFooter();
                }
                List list = followerPage.getRows();
                // Page 1 replaces the whole list (a refresh); later pages append.
                if (requestPage == 1) {
                    followingFragment.getAdapter().setList(list);
                } else {
                    followingFragment.getAdapter().addData(list);
                }
                // Example with pageSize 20: 20 rows call loadMoreComplete so more can load; 13
                // rows call loadMoreEnd. A last page of exactly 20 rows costs one more request,
                // which returns fewer rows and then ends.
                if (list.size() < followingFragment.pageSize) {
                    followingFragment.getAdapter().getLoadMoreModule().loadMoreEnd(false);
                } else {
                    followingFragment.getAdapter().getLoadMoreModule().loadMoreComplete();
                }
                // Derived from the request rather than incremented, so a late page-1 result resets
                // the next page to 2.
                followingFragment.page = requestPage + 1;
                return Unit.INSTANCE;
            case 1:
                CommentLoadState state = (CommentLoadState) obj;
                FollowingFragment followingFragment2 = this.fragment;
                followingFragment2.getBinding().swipeRefresh.setRefreshing(false);
                // After page 1 a failure is marked on load-more so the user can retry; a failed
                // first page ends load-more and lets the holder show its load state instead.
                if (state.request.page > 1) {
                    followingFragment2.getAdapter().getLoadMoreModule().loadMoreFail();
                } else {
                    followingFragment2.getAdapter().getLoadMoreModule().loadMoreEnd(false);
                    ComponentHolder componentHolder2 = followingFragment2.holder;
                    if (componentHolder2 != null) {
                        componentHolder2.updateLoadMore();
                    }
                }
                return Unit.INSTANCE;
            case 2:
                ToggleFollowUiState state2 = (ToggleFollowUiState) obj;
                FollowingFragment followingFragment3 = this.fragment;
                long j = followingFragment3.pendingUserId;
                long j2 = state2.userId;
                // pendingUserId 0 means no toggle is outstanding, and the result is still applied;
                // otherwise only the result for that same user is applied, and others are ignored.
                if (j == 0L || j2 == j) {
                    followingFragment3.pendingUserId = 0L;
                    // Only state 0 removes a row; any other state just clears the pending id.
                    if (state2.state == 0) {
                        // Find the user's position in the list and remove that row.
                        int i2 = 0;
                        Iterator it = followingFragment3.getAdapter().getData().iterator();
                        while (true) {
                            if (it.hasNext()) {
                                // i2 counts rows before the match; if no row matches it becomes -1
                                // and nothing is removed. Only the first matching row is removed.
                                if (((FollowerUserBean) it.next()).getUserId() != j2) {
                                    i2++;
                                    continue;
                                }
                            } else {
                                i2 = -1;
                            }
                            if (i2 >= 0) {
                                followingFragment3.getAdapter().removeAt(i2);
                            }
                            break;
                        }
                    }
                }
                return Unit.INSTANCE;
            case 3:
                Long l = (Long) obj;
                FollowingFragment followingFragment4 = this.fragment;
                long j3 = followingFragment4.pendingUserId;
                // A null id or one that differs from the pending id leaves pendingUserId
                // untouched.
                if (l != null && j3 == l.longValue()) {
                    followingFragment4.pendingUserId = 0L;
                }
                return Unit.INSTANCE;
            default:
                FollowingFragment followingFragment5 = this.fragment;
                SessionManager sessionManager = SessionManager.instance;
                // When not logged in, the sync flag is left set and nothing reloads.
                if (SessionManager.isLoggedIn()) {
                    UserFollowSyncStore.INSTANCE.setNeedRefresh(false);
                    // Reloads only if a refresh was waiting and the view exists.
                    if (followingFragment5.requested && followingFragment5._binding != null && SessionManager.isLoggedIn()) {
                        followingFragment5.requested = true;
                        followingFragment5.loadData(true, false);
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
