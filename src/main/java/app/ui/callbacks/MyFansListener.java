package app.ui.callbacks;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talvatro.erwofm.network.bean.FollowerUserBean;
import com.talvatro.erwofm.ui.activity.MyFansActivity;

import app.adapter.FollowerAdapter;

/**
 * One listener serves item clicks and both list reload callbacks for the fans screen.
 */
public final class MyFansListener implements x1.d_2, x1.a_2, SwipeRefreshLayout.b_2 {
   public final MyFansActivity activity;

   public MyFansListener(MyFansActivity activity) {
      this.activity = activity;
   }

   @Override
   public void a(w1.e_2 adapter, View view, int position) {
      int defaultValue = MyFansActivity.defaultValue;
      MyFansActivity activity = this.activity;
      x4.j_2.f(activity, "this$0");
      x4.j_2.f(adapter, "<anonymous parameter 0>");
      x4.j_2.f(view, "<anonymous parameter 1>");
      FollowerUserBean bean = (FollowerUserBean)l4.k_2.A0(position, activity.getFansAdapter().b);
      if (bean != null) {
         long userId = bean.getUserId();
         // lastRefreshTime holds the user id of a pending lookup, or 0 if there is none. A click
         // starts a lookup only for a positive id while none is pending.
         if (userId > 0L && activity.lastRefreshTime == 0L) {
            FollowerAdapter fansAdapter = activity.getFansAdapter();
            Integer followState = (Integer)fansAdapter.userFollowStateMap.get(bean.getUserId());
            // Only a known follow state equal to 0 triggers a lookup. A user with no map entry is
            // ignored.
            if (followState != null && followState.intValue() == 0) {
               activity.lastRefreshTime = bean.getUserId();
               activity.getViewModel().loadUserById(bean.getUserId());
            }
         }
      }

   }

   @Override
   public void c() {
      int defaultValue = MyFansActivity.defaultValue;
      MyFansActivity activity = this.activity;
      x4.j_2.f(activity, "this$0");
      activity.loadFans(false, false);
   }

   @Override
   public void d() {
      int defaultValue = MyFansActivity.defaultValue;
      MyFansActivity activity = this.activity;
      x4.j_2.f(activity, "this$0");
      activity.loadFans(true, true);
   }
}
