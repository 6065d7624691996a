/*
 * Forwards both paging triggers of the drama calendar list to the activity's loadDramas, each with
 * its own flag pair: pull-to-refresh passes (false, false) and load-more passes (true, true). One
 * instance can serve as both the swipe-refresh listener and the adapter's load-more listener.
 */
package app.ui.callbacks;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;

import com.talvatro.erwofm.ui.activity.NewDramaCalendarActivity;
import kotlin.jvm.internal.Intrinsics;

public final class CalendarRefreshListener implements OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    public final NewDramaCalendarActivity activity;

    public CalendarRefreshListener(NewDramaCalendarActivity newDramaCalendarActivity) {
        this.activity = newDramaCalendarActivity;
    }

    @Override // com.chad.library.adapter.base.listener.OnLoadMoreListener
    public void onLoadMore() {
        // The activity reference is checked on every call and fails fast when it is null.
        NewDramaCalendarActivity newDramaCalendarActivity = this.activity;
        Intrinsics.checkNotNullParameter(newDramaCalendarActivity, "this$0");
        newDramaCalendarActivity.loadDramas(true, true);
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public void onRefresh() {
        NewDramaCalendarActivity newDramaCalendarActivity = this.activity;
        Intrinsics.checkNotNullParameter(newDramaCalendarActivity, "this$0");
        newDramaCalendarActivity.loadDramas(false, false);
    }
}
