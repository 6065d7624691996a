/*
 * Handles one VIP-transaction page request, with kind choosing the result handler. Kind 0 takes a
 * loaded page: it stops the refresh spinner, removes the footer, replaces or appends the rows,
 * sets the load-more state against activity.pageSize, and moves pageNum forward. Any other kind
 * takes a failure and chooses between a load-more failure and disabling paging, depending on
 * whether the first page failed. The refresh layout is the binding's logOrList view cast to
 * SwipeRefreshLayout, and a binding that is not set throws in both branches.
 */
package app.ui.callbacks;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.api.requests.CommentLoadState;
import app.api.requests.CommentPageResult;
import app.overlay.ComponentHolder;
import com.talvatro.erwofm.network.bean.BasePageResponse;
import com.talvatro.erwofm.ui.activity.OpenVipTransactionListActivity;
import com.talvatro.erwofm.databinding.ActivityOpenVipTransactionRecordsBinding;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class OpenVipTransactionPageHandler extends Lambda implements Function1 {

    public final int kind;
    public final OpenVipTransactionListActivity activity;

    public OpenVipTransactionPageHandler(OpenVipTransactionListActivity activity, int kind) {
        super(1);
        this.kind = kind;
        this.activity = activity;
    }

	@Override
    public final Object invoke(Object result) {
        switch (kind) {
            case 0: {
                CommentPageResult commentPageResult = (CommentPageResult) result;
                OpenVipTransactionListActivity activity = this.activity;
                // The spinner is stopped first, whatever the outcome of the rest.
                ActivityOpenVipTransactionRecordsBinding softKeyboardStateHelper = activity.binding;
                if (softKeyboardStateHelper == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((SwipeRefreshLayout) softKeyboardStateHelper.logOrList).setRefreshing(false);
                int i2 = commentPageResult.request.page;
                BasePageResponse data = (BasePageResponse) commentPageResult.data;
                List list = data.getRows();
                // Null rows are treated as an empty page; on page 1 this clears the list, and a
                // size of 0 is below a positive pageSize, so load-more ends.
                if (list == null) {
                    list = EmptyList.INSTANCE;
                }
                ComponentHolder componentHolder = activity.holder;
                if (componentHolder != null) {
                    componentHolder.removeFooter();
                }
                // Page 1 replaces the list, and any later page is appended.
                if (i2 == 1) {
                    activity.getAdapter().setList(list);
                } else {
                    activity.getAdapter().addData(list);
                }
                // The row count is checked against the activity's page size; e.g. with pageSize
                // 10, 10 rows allow another request and 4 rows end paging.
                if (list.size() < activity.pageSize) {
                    activity.getAdapter().getLoadMoreModule().loadMoreEnd(false);
                } else {
                    activity.getAdapter().getLoadMoreModule().loadMoreComplete();
                }
                // After page 2 loads, pageNum becomes 3.
                activity.pageNum = i2 + 1;
                return Unit.INSTANCE;
            }
            default: {
                CommentLoadState commentLoadState = (CommentLoadState) result;
                OpenVipTransactionListActivity activity2 = this.activity;
                ActivityOpenVipTransactionRecordsBinding softKeyboardStateHelper2 = activity2.binding;
                if (softKeyboardStateHelper2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((SwipeRefreshLayout) softKeyboardStateHelper2.logOrList).setRefreshing(false);
                // Only a failure on a later page offers load-more retry, and the rows shown so far
                // are kept.
                if (commentLoadState.request.page > 1) {
                    activity2.getAdapter().getLoadMoreModule().loadMoreFail();
                } else {
                    // A failed first page disables load-more so the list does not keep requesting,
                    // and the holder updates its footer.
                    activity2.getAdapter().getLoadMoreModule().setEnableLoadMore(false);
                    ComponentHolder componentHolder2 = activity2.holder;
                    if (componentHolder2 != null) {
                        componentHolder2.updateLoadMore();
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
