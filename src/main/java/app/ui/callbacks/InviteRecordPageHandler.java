/*
 * Handles one invite-record page request, with kind choosing the result handler. Kind 0 takes a
 * loaded page: it stops the pull-to-refresh spinner, removes the paging footer, replaces the list
 * for page 1 or appends later pages, and sets the load-more state. Any other kind takes a failure
 * and chooses between a load-more failure and disabling paging, depending on whether the first
 * page failed. Both branches read activity.binding and throw if it has not been set.
 */
package app.ui.callbacks;

import app.api.requests.CommentLoadState;
import app.api.requests.CommentPageResult;
import app.databinding.InviteRecordBinding;
import app.overlay.ComponentHolder;
import com.talvatro.erwofm.network.bean.BasePageResponse;
import com.talvatro.erwofm.ui.activity.InviteRecordActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class InviteRecordPageHandler extends Lambda implements Function1 {

    public final int kind;
    public final InviteRecordActivity activity;

    public InviteRecordPageHandler(InviteRecordActivity activity, int kind) {
        super(1);
        this.kind = kind;
        this.activity = activity;
    }

	@Override
    public final Object invoke(Object result) {
        switch (kind) {
            case 0: {
                CommentPageResult commentPageResult = (CommentPageResult) result;
                InviteRecordActivity activity = this.activity;
                InviteRecordBinding softKeyboardStateHelper = activity.binding;
                if (softKeyboardStateHelper == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                softKeyboardStateHelper.refreshLayout.setRefreshing(false);
                ComponentHolder componentHolder = activity.pagingHelper;
                if (componentHolder != null) {
                    // The footer is removed before the list changes; a missing pagingHelper is
                    // skipped.
                    componentHolder.removeFooter();
                }
                int i2 = commentPageResult.request.page;
                List list = ((BasePageResponse) commentPageResult.data).getRows();
                // Page 1 is a refresh, so it replaces the whole list, and later pages are appended
                // to it.
                if (i2 == 1) {
                    activity.getRecordAdapter().setList(list);
                } else {
                    activity.getRecordAdapter().addData(list);
                }
                // A page shorter than 20 rows is treated as the last one; e.g. 7 rows end
                // load-more, while exactly 20 allow another request.
                if (list.size() < 20) {
                    activity.getRecordAdapter().getLoadMoreModule().loadMoreEnd(false);
                } else {
                    activity.getRecordAdapter().getLoadMoreModule().loadMoreComplete();
                }
                // The next request uses the page after the one just loaded; e.g. loading page 3
                // sets currentPage to 4.
                activity.currentPage = i2 + 1;
                return Unit.INSTANCE;
            }
            default: {
                CommentLoadState commentLoadState = (CommentLoadState) result;
                InviteRecordActivity activity2 = this.activity;
                InviteRecordBinding softKeyboardStateHelper2 = activity2.binding;
                if (softKeyboardStateHelper2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                softKeyboardStateHelper2.refreshLayout.setRefreshing(false);
                // A failed later page is marked as a load-more failure, and the rows already shown
                // stay in the list.
                if (commentLoadState.request.page > 1) {
                    activity2.getRecordAdapter().getLoadMoreModule().loadMoreFail();
                } else {
                    // A failed first page turns load-more off and lets the paging helper update
                    // its footer state.
                    activity2.getRecordAdapter().getLoadMoreModule().setEnableLoadMore(false);
                    ComponentHolder componentHolder2 = activity2.pagingHelper;
                    if (componentHolder2 != null) {
                        componentHolder2.updateLoadMore();
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
