/*
 * Routes both paging gestures of the invite records list to the activity's loadRecords: a
 * pull-to-refresh calls it with true, and a load-more request at the end of the list calls it with
 * false. Because it implements both interfaces, one instance can serve as the swipe layout's
 * refresh listener and the adapter's load-more listener.
 */
package app.ui.callbacks;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talvatro.erwofm.ui.activity.InviteRecordActivity;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import kotlin.jvm.internal.Intrinsics;

public final class InviteRecordRefreshListener implements OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    public final InviteRecordActivity activity;

    public InviteRecordRefreshListener(InviteRecordActivity inviteRecordActivity) {
        this.activity = inviteRecordActivity;
    }

    @Override
    public void onLoadMore() {
        InviteRecordActivity inviteRecordActivity = this.activity;
        Intrinsics.checkNotNullParameter(inviteRecordActivity, "this$0");
        inviteRecordActivity.loadRecords(false);
    }

    @Override
    public void onRefresh() {
        InviteRecordActivity inviteRecordActivity = this.activity;
        Intrinsics.checkNotNullParameter(inviteRecordActivity, "this$0");
        inviteRecordActivity.loadRecords(true);
    }
}
