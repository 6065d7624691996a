/*
 * Reacts to view model results for the fan list screen, with the kind set at construction choosing
 * which result is handled. Page results fill or extend the adapter, settle paging and request the
 * follow state of each new follower. Load failures stop the refresh spinner and update paging.
 * Follow-state and toggle results update the adapter's cached states and clear the pending toggle
 * id kept in lastRefreshTime. The activity's fanIds set stops a user from being looked up twice
 * while a lookup is outstanding.
 */
package app.ui.callbacks;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talvatro.erwofm.network.bean.BasePageResponse;
import com.talvatro.erwofm.network.bean.FollowerUserBean;
import com.talvatro.erwofm.ui.activity.MyFansActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.adapter.FollowerAdapter;
import app.api.requests.CommentLoadState;
import app.api.requests.CommentPageResult;
import app.api.requests.IsFollowingUiState;
import app.api.requests.ToggleFollowUiState;
import app.overlay.ComponentHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class MyFansResultHandler extends Lambda implements Function1 {
   /**
    * 0 is a loaded page, 1 a failed page, 2 a follow-state lookup, 3 a toggle result, and anything
    * else a user id that clears the pending toggle when it matches.
    */
   public final int kind;
   public final MyFansActivity activity;

   public MyFansResultHandler(MyFansActivity activity, int kind) {
      super(1);
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public Object invoke(Object value) {
      MyFansActivity activity;
      com.talvatro.erwofm.databinding.ActivityMyFansBinding binding;
      switch(this.kind) {
      case 0:
         CommentPageResult result = (CommentPageResult)value;
         activity = this.activity;
         binding = activity.binding;
         if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
         }

         ((SwipeRefreshLayout)binding.refreshLayout).setRefreshing(false);
         int page = result.request.page;
         List rows = ((BasePageResponse)result.data).getRows();

         ComponentHolder holder = activity.componentHolder;
         if (holder != null) {
            holder.removeFooter();
         }

         // Page 1 replaces the list, as after a refresh; later pages append to it.
         if (page == 1) {
            activity.getFansAdapter().setList(rows);
         } else {
            activity.getFansAdapter().addData(rows);
         }

         // A page shorter than pageSize is taken as the last one; for example, with pageSize 20,
         // 20 rows keep loading enabled while 7 rows end it. An exactly full last page needs one
         // more empty fetch before loading ends.
         if (rows.size() < activity.pageSize) {
            activity.getFansAdapter().getLoadMoreModule().loadMoreEnd(false);
         } else {
            activity.getFansAdapter().getLoadMoreModule().loadMoreComplete();
         }

         Iterator iterator = rows.iterator();
         ArrayList unknownFollowers = new ArrayList();

         // Collect followers whose follow state has not been loaded yet
         while(iterator.hasNext()) {
            Object item = iterator.next();
            FollowerUserBean bean = (FollowerUserBean)item;
            // Skips ids of 0 or less and users whose state the adapter already caches.
            if (bean.getUserId() > 0L && !activity.getFansAdapter().userStates.containsKey(bean.getUserId())) {
               unknownFollowers.add(item);
            }
         }

         iterator = unknownFollowers.iterator();

         while(iterator.hasNext()) {
            FollowerUserBean follower = (FollowerUserBean)iterator.next();
            // Set.add returns false for an id already pending, so each user has at most one
            // outstanding lookup until case 2 removes it.
            if (activity.fanIds.add(follower.getUserId())) {
               activity.getViewModel().loadTargetUser(String.valueOf(follower.getUserId()));
            }
         }

         // The next request asks for the page after the one just received.
         activity.pageNum = page + 1;
         return Unit.INSTANCE;
      case 1:
         CommentLoadState loadState = (CommentLoadState)value;
         activity = this.activity;
         binding = activity.binding;
         if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
         }

         ((SwipeRefreshLayout)binding.refreshLayout).setRefreshing(false);
         // A failed later page shows the load-more failure state, while a failed first page turns
         // paging off and updates the footer.
         if (loadState.request.page > 1) {
            activity.getFansAdapter().getLoadMoreModule().loadMoreFail();
         } else {
            activity.getFansAdapter().getLoadMoreModule().setEnableLoadMore(false);
            ComponentHolder footer = activity.componentHolder;
            if (footer != null) {
               footer.updateLoadMore();
            }
         }
         return Unit.INSTANCE;
      case 2:
         IsFollowingUiState followingState = (IsFollowingUiState)value;
         // The target id arrives as text; a non-numeric id drops the result and leaves that id in
         // fanIds.
         Long targetUserId = StringsKt.toLongOrNull(followingState.targetUserId);
         if (targetUserId != null) {
            long targetId = targetUserId.longValue();
            activity = this.activity;
            activity.fanIds.remove(targetUserId);
            activity.getFansAdapter().updateFollowState(followingState.state, targetId);
         }
         return Unit.INSTANCE;
      case 3:
         ToggleFollowUiState toggleState = (ToggleFollowUiState)value;
         activity = this.activity;
         // The pending toggle is cleared only when this result is for the same user, so a result
         // for another user cannot unlock a toggle that is still running.
         if (activity.lastRefreshTime == toggleState.userId) {
            activity.lastRefreshTime = 0L;
         }

         FollowerAdapter fansAdapter = activity.getFansAdapter();
         long toggledUserId = toggleState.userId;
         fansAdapter.updateFollowState(toggleState.state, toggledUserId);
         return Unit.INSTANCE;
      default:
         Long userId = (Long)value;
         activity = this.activity;
         long pendingUserId = activity.lastRefreshTime;
         // A null id, or an id that differs from the pending toggle, leaves the pending toggle as
         // it is.
         if (userId != null && pendingUserId == userId.longValue()) {
            activity.lastRefreshTime = 0L;
         }
         return Unit.INSTANCE;
      }
   }
}
