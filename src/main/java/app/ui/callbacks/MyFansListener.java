/*
 * Bundles the fan list screen's listeners for row follow taps, paging at the end of the list and
 * pull-to-refresh, each forwarding to the owning activity. A tap starts a follow toggle only when
 * none is pending. The pending user id is kept in the activity's lastRefreshTime field, and the
 * result handler clears it.
 */
package app.ui.callbacks;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talvatro.erwofm.network.bean.FollowerUserBean;
import com.talvatro.erwofm.ui.activity.MyFansActivity;

import app.adapter.FollowerAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class MyFansListener implements OnLoadMoreListener, OnItemChildClickListener, SwipeRefreshLayout.OnRefreshListener {
   public final MyFansActivity activity;

   public MyFansListener(MyFansActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
      MyFansActivity activity = this.activity;
      Intrinsics.checkNotNullParameter(activity, "this$0");
      Intrinsics.checkNotNullParameter(adapter, "<anonymous parameter 0>");
      Intrinsics.checkNotNullParameter(view, "<anonymous parameter 1>");
      // getOrNull returns null for a position outside the adapter data, so a tap on a stale row is
      // ignored.
      FollowerUserBean bean = (FollowerUserBean)CollectionsKt.getOrNull(activity.getFansAdapter().getData(), position);
      if (bean != null) {
         long userId = bean.getUserId();
         // lastRefreshTime holds the id of the toggle in flight, with 0 meaning none, so a second
         // tap has no effect until the first completes.
         if (userId > 0L && activity.lastRefreshTime == 0L) {
            FollowerAdapter fansAdapter = activity.getFansAdapter();
            Integer followState = (Integer)fansAdapter.userStates.get(bean.getUserId());
            // Only a cached state of 0 starts a toggle; a state not yet loaded, or any other
            // value, leaves the tap with no effect.
            if (followState != null && followState.intValue() == 0) {
               activity.lastRefreshTime = bean.getUserId();
               activity.getViewModel().toggleFollow(bean.getUserId());
            }
         }
      }

   }

   @Override
   public void onLoadMore() {
      MyFansActivity activity = this.activity;
      Intrinsics.checkNotNullParameter(activity, "this$0");
      // Load-more calls the shared loader with both flags false, while onRefresh below sets both
      // to true.
      activity.loadFans(false, false);
   }

   @Override
   public void onRefresh() {
      MyFansActivity activity = this.activity;
      Intrinsics.checkNotNullParameter(activity, "this$0");
      activity.loadFans(true, true);
   }
}
