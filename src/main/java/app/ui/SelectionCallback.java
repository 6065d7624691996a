/*
 * Four callbacks for the history fragment, chosen by kind. Kind 0 applies a delete outcome, kind 1
 * takes a loaded history page, kind 2 handles a failed load, and any other kind toggles one id in
 * the selection. They share the fragment's isSelectionLocked, isSelectionMode, selectedIds,
 * isLoading, page and refreshPending fields. The delete branch pairs with DeleteConfirmListener:
 * it clears the lock that listener set. On success it also leaves selection mode and reloads from
 * the first page.
 */
package app.ui;

import com.talvatro.erwofm.R;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talvatro.erwofm.network.bean.BasePageResponse;

import java.util.AbstractCollection;
import java.util.List;

import app.api.requests.HistoryDeleteResult;
import app.bookshelf.NovelSession;
import app.bookshelf.NovelUtilKt;
import app.overlay.ComponentHolder;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class SelectionCallback extends Lambda implements Function1 {
    public final int kind;
    public final HistoryFragment fragment;

    public SelectionCallback(HistoryFragment fragment, int kind) {
        super(1);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                HistoryDeleteResult result = (HistoryDeleteResult) obj;
                HistoryFragment historyFragment4 = this.fragment;
                // Results are ignored unless a delete is pending. If the account has changed, the
                // lock is left set and nothing is redrawn.
                if (historyFragment4.isSelectionLocked) {
                    NovelSession novelSession = historyFragment4.currentUser;
                    if (novelSession != null && novelSession.isCurrent()) {
                        historyFragment4.isSelectionLocked = false;
                        if (!result.success) {
                            String msg = result.message;
                            // A blank server message falls back to the generic load-failed string,
                            // so the toast is never empty.
                            if (StringsKt.isBlank(msg)) {
                                msg = historyFragment4.getString(R.string.state_load_failed);
                            }
                            NovelUtilKt.showToast(msg);
                        } else {
                            // On success, selection mode and the selection are cleared and the
                            // visible list is emptied before the reload repopulates it.
                            historyFragment4.isSelectionMode = false;
                            historyFragment4.selectedIds.clear();
                            historyFragment4.adapter.setItems(EmptyList.INSTANCE);
                            historyFragment4.loadPage(true, false);
                        }
                        // Redraws in both outcomes so the released lock shows.
                        historyFragment4.updateUi();
                    }
                }
                return Unit.INSTANCE;
            case 1:
                BasePageResponse page = (BasePageResponse) obj;
                HistoryFragment historyFragment2 = this.fragment;
                ((SwipeRefreshLayout) historyFragment2.requireBinding().swipeRefresh).setRefreshing(false);
                // The spinner was stopped just above even when this result turns out to be stale.
                List list = page.getRows();
                // Rows are used only while a load is in progress and the page asked for equals the
                // fragment's current page; any other response is dropped.
                if (historyFragment2.isLoading && historyFragment2.requestPage == historyFragment2.page) {
                    NovelSession activeSession = historyFragment2.currentUser;
                    if (activeSession != null) {
                        LifecycleOwner viewLifecycleOwner = historyFragment2.getViewLifecycleOwner();
                        // The rows are handled in a coroutine on the view's lifecycle scope, which
                        // is cancelled when the view is destroyed, and it gets the session
                        // captured here.
                        kotlinx.coroutines.BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new HistoryLoadCoroutine(historyFragment2, activeSession, list, null));
                    }
                }
                return Unit.INSTANCE;
            case 2:
                HistoryFragment historyFragment3 = this.fragment;
                ((SwipeRefreshLayout) historyFragment3.requireBinding().swipeRefresh).setRefreshing(false);
                // A failed first page disables load-more and lets the holder show the state; a
                // failed later page marks load-more as failed so it can be retried.
                if (historyFragment3.requestPage == 1) {
                    historyFragment3.adapter.getLoadMoreModule().setEnableLoadMore(false);
                    ComponentHolder componentHolder = historyFragment3.getLoadingHolder();
                    if (componentHolder != null) {
                        componentHolder.updateLoadMore();
                    }
                } else {
                    historyFragment3.adapter.getLoadMoreModule().loadMoreFail();
                }
                // isLoading is cleared before refreshPending is checked, so the deferred reload
                // below is not blocked by the load that just failed.
                historyFragment3.isLoading = false;
                historyFragment3.updateUi();
                // A refresh asked for during the load runs now, with the same arguments the
                // delete-success path uses.
                if (historyFragment3.refreshPending) {
                    historyFragment3.refreshPending = false;
                    historyFragment3.loadPage(true, false);
                }
                return Unit.INSTANCE;
            default:
                String it = (String) obj;
                HistoryFragment historyFragment = this.fragment;
                // Taps do nothing outside selection mode or while a delete is pending.
                if (historyFragment.isSelectionMode && !historyFragment.isSelectionLocked) {
                    AbstractCollection selectedIds = historyFragment.selectedIds;
                    // add returns false when the id is already present, so a tap selects on the
                    // first press and deselects on the second.
                    if (!selectedIds.add(it)) {
                        selectedIds.remove(it);
                    }
                    historyFragment.updateUi();
                }
                return Unit.INSTANCE;
        }
    }
}
